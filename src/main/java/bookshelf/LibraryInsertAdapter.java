/*
 * Builds the INSERT OR REPLACE statement for the library table and binds one Library into its
 * fourteen placeholders. The placeholder numbers in bind must follow the column list in
 * createQuery, so adding or moving a column means changing both in step. Nullable text fields are
 * bound as SQL NULL, and booleans as 1 or 0.
 */
package bookshelf;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import app.entity.Library;

/**
 * Insert adapter for {@link Library}
 *
 */
public final class LibraryInsertAdapter extends EntityInsertionAdapter {
  public LibraryInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR REPLACE deletes any existing row that conflicts on a unique or primary key and then
    // inserts this one. Repeated inserts for the same key therefore keep only the latest values.
    return "INSERT OR REPLACE INTO `library` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`readTime`,`favorite`,`autoSubscribe`,`favTime`,`isGive`,`uid`,`badgeText`,`badgeColor`,`firstChapterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    final Library entity = (Library) object;
    statement.bindLong(1, entity.bookId);
    statement.bindLong(2, entity.chapterId);
    statement.bindLong(3, entity.chapterPosition);
    statement.bindLong(4, entity.indexPosition);
    // bindString rejects null, so chapterTitle, badgeText and badgeColor are each checked first
    // and bound as SQL NULL when absent.
    if (entity.chapterTitle == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.chapterTitle);
    }
    statement.bindLong(6, entity.readTime);
    final int _tmp;
    // Booleans are stored as 1 or 0, the form LibraryDao reads back with != 0.
    _tmp = entity.favorite ? 1 : 0;
    statement.bindLong(7, _tmp);
    final int _tmp_1;
    _tmp_1 = entity.autoSubscribe ? 1 : 0;
    statement.bindLong(8, _tmp_1);
    statement.bindLong(9, entity.favTime);
    statement.bindLong(10, entity.isGive);
    statement.bindLong(11, entity.uid);
    if (entity.badgeText == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.badgeText);
    }
    if (entity.badgeColor == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.badgeColor);
    }
    statement.bindLong(14, entity.firstChapterId);
  }
}
