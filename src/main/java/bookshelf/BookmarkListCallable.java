/*
 * Runs a bound bookmark query and maps each row to a Bookmark; observeBookmarks passes this
 * Callable to RxRoom. Each call opens a fresh cursor on the DAO's database and closes it before
 * returning. The query itself stays bound and is released only in finalize, so call can run again
 * after every change to the table.
 */
package bookshelf;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.Bookmark;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookmarkListCallable implements Callable<List<Bookmark>> {
  /**
   * Holds the book and user ids bound by observeBookmarks; nothing here rebinds them, so every run
   * reads the same book and user.
   */
  public final RoomSQLiteQuery statement;

  public final BookmarkDaoImpl dao;

  public BookmarkListCallable(BookmarkDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public List<Bookmark> call() throws Exception {
    // The query runs against the DAO's database field each time call is invoked.
    final Cursor _cursor = DBUtil.query(dao.database, statement, false);
    try {
      // Each f_2.r value is computed once per call for each column name and reused for every row.
      final int _cursorIndexOfBookId = f_2.r(_cursor, "bookId");
      final int _cursorIndexOfChapterId = f_2.r(_cursor, "chapterId");
      final int _cursorIndexOfChapterPosition = f_2.r(_cursor, "chapterPosition");
      final int _cursorIndexOfIndexPosition = f_2.r(_cursor, "indexPosition");
      final int _cursorIndexOfChapterTitle = f_2.r(_cursor, "chapterTitle");
      final int _cursorIndexOfMarkDesc = f_2.r(_cursor, "markDesc");
      final int _cursorIndexOfCreateTime = f_2.r(_cursor, "createTime");
      final int _cursorIndexOfUserId = f_2.r(_cursor, "userId");
      final int _cursorIndexOfId = f_2.r(_cursor, "id");
      final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Bookmark _item;
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpChapterId;
        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        final int _tmpChapterPosition;
        _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
        final int _tmpIndexPosition;
        _tmpIndexPosition = _cursor.getInt(_cursorIndexOfIndexPosition);
        final String _tmpChapterTitle;
        if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
          _tmpChapterTitle = null;
        } else {
          _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
        }
        final String _tmpMarkDesc;
        if (_cursor.isNull(_cursorIndexOfMarkDesc)) {
          _tmpMarkDesc = null;
        } else {
          _tmpMarkDesc = _cursor.getString(_cursorIndexOfMarkDesc);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        _item = new Bookmark(_tmpBookId,_tmpChapterId,_tmpChapterPosition,_tmpIndexPosition,_tmpChapterTitle,_tmpMarkDesc,_tmpCreateTime,_tmpUserId);
        // id is set after construction because the constructor takes only the other eight columns.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed here, because the statement has to stay bound for the next run
      // of call.
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // The pooled query goes back to Room only when this object is finalized.
    statement.release();
  }
}
