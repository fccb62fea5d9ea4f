/*
 * Turns a Bookmark into one INSERT OR REPLACE on the bookmark table. createQuery supplies the SQL,
 * and bind fills its nine placeholders from the entity, in column order, for each insert.
 */
package bookshelf;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import app.entity.Bookmark;

public final class BookmarkInsertAdapter extends EntityInsertionAdapter {
  public BookmarkInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) stores NULL when the bound id is 0 and stores any other id, such as 7, as
    // given. With OR REPLACE, a row that clashes on a unique key is replaced.
    return "INSERT OR REPLACE INTO `bookmark` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`markDesc`,`createTime`,`userId`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object o) {
    Bookmark entity = (Bookmark) o;
    stmt.bindLong(1, entity.bookId);
    stmt.bindLong(2, entity.chapterId);
    stmt.bindLong(3, entity.chapterPosition);
    stmt.bindLong(4, entity.indexPosition);
    if (entity.chapterTitle == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, entity.chapterTitle);
    }
    if (entity.markDesc == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, entity.markDesc);
    }
    stmt.bindLong(7, entity.createTime);
    stmt.bindLong(8, entity.userId);
    stmt.bindLong(9, entity.id);
  }
}
