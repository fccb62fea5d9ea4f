package bookshelf;

import androidx.room.RoomDatabase;
import androidx.room.g_2;

import app.entity.Bookmark;

public final class BookmarkInsertAdapter extends g_2 {
  public BookmarkInsertAdapter(RoomDatabase database) {
    super(database, 1);
  }

  /**
   * The id is bound last and passed through nullif. An id of 0 is written as NULL, so 0 is never
   * stored as a key. Any other id is written as given, and OR REPLACE then replaces a row that
   * conflicts with it.
   */
  @Override
  public final String c() {
    return "INSERT OR REPLACE INTO `bookmark` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`markDesc`,`createTime`,`userId`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
  }

  /**
   * Bind positions 1 to 9 must follow the column list in c(). Null text fields are bound through
   * k0.
   */
  @Override
  public final void e(a1.f_2 stmt, Object o) {
    Bookmark entity = (Bookmark) o;
    stmt.I(1, entity.bookId);
    stmt.I(2, entity.chapterId);
    stmt.I(3, entity.chapterPosition);
    stmt.I(4, entity.indexPosition);
    if (entity.chapterTitle == null) {
      stmt.k0(5);
    } else {
      stmt.r(5, entity.chapterTitle);
    }
    if (entity.markDesc == null) {
      stmt.k0(6);
    } else {
      stmt.r(6, entity.markDesc);
    }
    stmt.I(7, entity.createTime);
    stmt.I(8, entity.userId);
    stmt.I(9, entity.id);
  }
}
