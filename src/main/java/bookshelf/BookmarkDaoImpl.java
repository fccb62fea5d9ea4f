package bookshelf;

import android.database.Cursor;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.room.RoomDatabase;
import androidx.room.x_2;

import app.entity.Bookmark;

import group.deny.goodbook.common.config.CursorQueries;

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;

import java.util.ArrayList;

/**
 * DAO for the bookmark table. Writes follow the same c(), q(), l() order as the other DAOs, with
 * statements handed back through d() in finally.
 */
public final class BookmarkDaoImpl implements BookmarkDao {
  public final RoomDatabase database;

  public final BookmarkInsertAdapter insertionAdapter;

  public final BookmarkDeleteByUserStatement deleteByUserStatement;

  public final BookmarkUpdateProgressStatement updateProgressStatement;

  public final BookmarkDeleteByIdStatement deleteByIdStatement;

  public BookmarkDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new BookmarkInsertAdapter(database);
    this.deleteByUserStatement = new BookmarkDeleteByUserStatement(database);
    // Created but not kept; this class never uses these statements.
    new BookmarkDeleteStatement(database);
    new BookmarkUpdateStatement(database);
    this.updateProgressStatement = new BookmarkUpdateProgressStatement(database);
    new BookmarkClearStatement(database);
    this.deleteByIdStatement = new BookmarkDeleteByIdStatement(database);
  }

  @Override
  public void insertBookmark(final Bookmark add) {
    database.b();
    database.c();
    try {
      insertionAdapter.g(add);
      database.q();
    } finally {
      database.l();
    }
  }

  /**
   * The userId is bound as the single placeholder. The write is committed through q() only if t()
   * did not throw.
   */
  @Override
  public void deleteByUser(final int userId) {
    database.b();
    final a1.f_2 _stmt = deleteByUserStatement.a();
    _stmt.I(1, userId);
    database.c();
    try {
      _stmt.t();
      database.q();
    } finally {
      database.l();
      deleteByUserStatement.d(_stmt);
    }
  }

  /**
   * Placeholders are filled as position, userId, bookId, chapterId, not in parameter order. All
   * four are ints, so a wrong order compiles and silently updates the wrong row or value.
   */
  @Override
  public void updateProgress(final int bookId, final int chapterId, final int position,
      final int userId) {
    database.b();
    final a1.f_2 _stmt = updateProgressStatement.a();
    _stmt.I(1, position);
    _stmt.I(2, userId);
    _stmt.I(3, bookId);
    _stmt.I(4, chapterId);
    database.c();
    try {
      _stmt.t();
      database.q();
    } finally {
      database.l();
      updateProgressStatement.d(_stmt);
    }
  }

  /**
   * The statement is bound once here and then reused by the callable on every call. Results come
   * newest createTime first. The table list names only bookmark.
   */
  @Override
  public FlowableFlatMapMaybe observeBookmarks(final int bookId, final int userId) {
    final String _sql = "select * from bookmark where bookId=? and userId=? order by createTime desc";
    final x_2 _statement = androidx.room.x_2.h(2, _sql);
    _statement.I(1, bookId);
    _statement.I(2, userId);
    return androidx.room.c0_2.a(database, new String[] {"bookmark"}, new BookmarkListCallable(BookmarkDaoImpl.this, _statement));
  }

  /**
   * Returns an empty list, not null, when the chapter has no bookmarks for this user. Placeholders
   * are chapterId, bookId, userId in that order.
   */
  @Override
  public ArrayList getBookmarks(final int chapterId, final int bookId, final int userId) {
    final String _sql = "select * from bookmark where chapterId=? and bookId=? and userId=?";
    final x_2 _statement = androidx.room.x_2.h(3, _sql);
    _statement.I(1, chapterId);
    _statement.I(2, bookId);
    _statement.I(3, userId);
    database.b();
    final Cursor _cursor = CursorQueries.query(database, _statement, false);
    try {
      final int _cursorIndexOfBookId = f_2.r(_cursor, "bookId");
      final int _cursorIndexOfChapterId = f_2.r(_cursor, "chapterId");
      final int _cursorIndexOfChapterPosition = f_2.r(_cursor, "chapterPosition");
      final int _cursorIndexOfIndexPosition = f_2.r(_cursor, "indexPosition");
      final int _cursorIndexOfChapterTitle = f_2.r(_cursor, "chapterTitle");
      final int _cursorIndexOfMarkDesc = f_2.r(_cursor, "markDesc");
      final int _cursorIndexOfCreateTime = f_2.r(_cursor, "createTime");
      final int _cursorIndexOfUserId = f_2.r(_cursor, "userId");
      final int _cursorIndexOfId = f_2.r(_cursor, "id");
      final ArrayList<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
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
        // id is not a constructor argument, so it is set afterwards. Without this line every
        // loaded bookmark would keep the default id.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.k();
    }
  }

  /**
   * Deletes by the bookmark's own id. An id that matches no row changes nothing.
   */
  @Override
  public void deleteById(final int id) {
    database.b();
    final a1.f_2 _stmt = deleteByIdStatement.a();
    _stmt.I(1, id);
    database.c();
    try {
      _stmt.t();
      database.q();
    } finally {
      database.l();
      deleteByIdStatement.d(_stmt);
    }
  }
}
