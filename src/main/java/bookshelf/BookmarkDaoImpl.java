/*
 * Reads and writes bookmark rows through Room for one database. Each write checks that it is off
 * the main thread, runs its statement inside a transaction, and ends the transaction in finally,
 * so an exception rolls the change back. Shared statements are taken with acquire and returned
 * with release after the transaction ends, so the next call can reuse the same compiled statement.
 * Queries borrow a pooled RoomSQLiteQuery, bind the ids and map each cursor row to a Bookmark.
 * observeBookmarks hands its query to BookmarkListCallable, so the list is read again after each
 * change to the bookmark table.
 */
package bookshelf;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.entity.Bookmark;

import java.util.ArrayList;

public final class BookmarkDaoImpl implements BookmarkDao {
  /**
   * Public so that BookmarkListCallable can run its query against the same database.
   */
  public final RoomDatabase database;

  public final BookmarkInsertAdapter insertionAdapter;

  /**
   * Each statement field is built once in the constructor and reused by every call to its method.
   */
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
    // Room throws here when called on the main thread, unless the database allows main-thread
    // queries, and it does so before any transaction is opened.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // insert fills the statement through BookmarkInsertAdapter.bind. Because that SQL is INSERT
      // OR REPLACE, a row that clashes on a unique key is overwritten instead of raising an error.
      insertionAdapter.insert(add);
      // Without this mark, endTransaction below rolls the insert back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByUser(final int userId) {
    database.assertNotMainThread();
    // acquire hands out the shared compiled statement, and it must be given back with release in
    // finally even if execution throws.
    final SupportSQLiteStatement _stmt = deleteByUserStatement.acquire();
    // userId fills placeholder 1 of the shared statement.
    _stmt.bindLong(1, userId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByUserStatement.release(_stmt);
    }
  }

  @Override
  public void updateProgress(final int bookId, final int chapterId, final int position,
      final int userId) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = updateProgressStatement.acquire();
    // Placeholders are filled in the statement's order, not the parameters' order: position goes
    // to 1, userId to 2, bookId to 3 and chapterId to 4. Any change on either side must keep the
    // SQL of BookmarkUpdateProgressStatement in step.
    _stmt.bindLong(1, position);
    _stmt.bindLong(2, userId);
    _stmt.bindLong(3, bookId);
    _stmt.bindLong(4, chapterId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released, and both run even when the update
      // throws.
      database.endTransaction();
      updateProgressStatement.release(_stmt);
    }
  }

  @Override
  public Flowable observeBookmarks(final int bookId, final int userId) {
    // Newest bookmarks come first: a row with createTime 2000 is listed before one with createTime
    // 1000.
    final String _sql = "select * from bookmark where bookId=? and userId=? order by createTime desc";
    // The 2 is the number of bind arguments the pooled query must hold, one for each placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, bookId);
    _statement.bindLong(2, userId);
    // RxRoom watches the bookmark table named here and runs the callable again after each change
    // to it, so the Flowable emits a fresh list per write. False means the query is not wrapped in
    // a transaction. The callable owns _statement from here on, so this method does not release
    // it.
    return RxRoom.createFlowable(database, false, new String[] {"bookmark"}, new BookmarkListCallable(BookmarkDaoImpl.this, _statement));
  }

  @Override
  public ArrayList getBookmarks(final int chapterId, final int bookId, final int userId) {
    // There is no order by, so rows come back in whatever order SQLite reads them.
    final String _sql = "select * from bookmark where chapterId=? and bookId=? and userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, chapterId);
    _statement.bindLong(2, bookId);
    _statement.bindLong(3, userId);
    // The check comes after binding but before the cursor is opened, so a main-thread call fails
    // without touching the database.
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // Each f_2.r value is computed once per column name before the loop and then reused for
      // every row.
      final int _cursorIndexOfBookId = f_2.r(_cursor, "bookId");
      final int _cursorIndexOfChapterId = f_2.r(_cursor, "chapterId");
      final int _cursorIndexOfChapterPosition = f_2.r(_cursor, "chapterPosition");
      final int _cursorIndexOfIndexPosition = f_2.r(_cursor, "indexPosition");
      final int _cursorIndexOfChapterTitle = f_2.r(_cursor, "chapterTitle");
      final int _cursorIndexOfMarkDesc = f_2.r(_cursor, "markDesc");
      final int _cursorIndexOfCreateTime = f_2.r(_cursor, "createTime");
      final int _cursorIndexOfUserId = f_2.r(_cursor, "userId");
      final int _cursorIndexOfId = f_2.r(_cursor, "id");
      // Sized to the row count so the list does not grow while it fills; no matching rows gives an
      // empty list, not null.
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
        // Text columns may hold NULL, which is kept as null instead of being read through
        // getString.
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
        // id is not a constructor argument, so it is set on the built object afterwards; without
        // this line each returned bookmark would keep whatever id the constructor leaves.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both run even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteById(final int id) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    // id fills placeholder 1 of the shared statement.
    _stmt.bindLong(1, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }
}
