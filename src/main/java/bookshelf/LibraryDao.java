/*
 * Manages rows of the library table, which the queries select by uid and bookId. The constructor
 * builds one insert adapter and six reusable statements. Each update and delete method asserts it
 * is off the main thread, binds its arguments into an acquired statement, runs it in a
 * transaction, and releases the statement after the transaction ends. getByBookAndUid reads one
 * row back into a Library and turns the integer flag columns into booleans. Because of the thread
 * assertion, callers must run every method on a background thread.
 */
package bookshelf;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.entity.Library;

public final class LibraryDao implements LibraryDaoContract {
  public final RoomDatabase database;

  /**
   * The adapter's INSERT uses OR REPLACE, so insert overwrites a row that conflicts on a unique
   * key instead of failing.
   */
  public final LibraryInsertAdapter insertAdapter;

  public final LibraryUpdateChapterStatement updateChapterStatement;

  public final LibraryDeleteAllStatement deleteAllStatement;

  public final LibraryDeleteByUidStatement deleteByUidStatement;

  public final LibraryUpdateFavoriteStatement updateFavoriteStatement;

  public final LibraryUpdateReadTimeStatement updateReadTimeStatement;

  public final LibraryUpdateIndexStatement updateIndexStatement;

  public LibraryDao(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new LibraryInsertAdapter(database);
    this.updateChapterStatement = new LibraryUpdateChapterStatement(database);
    this.updateReadTimeStatement = new LibraryUpdateReadTimeStatement(database);
    new LibraryDeleteAdapter(database);
    this.updateFavoriteStatement = new LibraryUpdateFavoriteStatement(database);
    this.deleteByUidStatement = new LibraryDeleteByUidStatement(database);
    this.deleteAllStatement = new LibraryDeleteAllStatement(database);
    this.updateIndexStatement = new LibraryUpdateIndexStatement(database);
  }

  @Override
  public void insert(final Library book) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // With OR REPLACE, inserting a Library whose key already exists replaces the stored row.
      // Every column of that row then comes from this object.
      insertAdapter.insert(book);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByUid(final int uid) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteByUidStatement.acquire();
    // uid is the only parameter; the statement's own SQL decides which rows match it.
    _stmt.bindLong(1, uid);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByUidStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotMainThread();
    // No parameters are bound; the statement runs exactly as acquired.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void updateFavorite(final int uid, final int bookId, final boolean favorite) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = updateFavoriteStatement.acquire();
    int _tmp;
    // SQLite has no boolean type, so favorite is stored as 1 or 0. getByBookAndUid reads it back
    // with != 0.
    _tmp = favorite ? 1 : 0;
    // The binding order is favorite, bookId, uid, which differs from the method's parameter order.
    // It must match the placeholder order in the statement's SQL.
    _stmt.bindLong(1, _tmp);
    _stmt.bindLong(2, bookId);
    _stmt.bindLong(3, uid);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateFavoriteStatement.release(_stmt);
    }
  }

  @Override
  public void updateReadTime(final int uid, final long readTime, final int bookId) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = updateReadTimeStatement.acquire();
    // readTime is bound as a long, then bookId and uid, in the statement's placeholder order.
    _stmt.bindLong(1, readTime);
    _stmt.bindLong(2, bookId);
    _stmt.bindLong(3, uid);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateReadTimeStatement.release(_stmt);
    }
  }

  @Override
  public void updateIndexPosition(final int index, final int uid) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = updateIndexStatement.acquire();
    // index goes to placeholder 1 and uid to placeholder 2; no bookId is bound.
    _stmt.bindLong(1, index);
    _stmt.bindLong(2, uid);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateIndexStatement.release(_stmt);
    }
  }

  @Override
  public void updateChapterPosition(final int uid, final int position) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = updateChapterStatement.acquire();
    // position goes to placeholder 1 and uid to placeholder 2; no bookId is bound here either.
    _stmt.bindLong(1, position);
    _stmt.bindLong(2, uid);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateChapterStatement.release(_stmt);
    }
  }

  @Override
  public Library getByBookAndUid(final int uid, final int bookId) {
    // The placeholders are bookId then uid, so bookId binds to 1 even though the method takes uid
    // first.
    final String _sql = "select * from library where bookId=? and uid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, bookId);
    _statement.bindLong(2, uid);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfBookId = f_2.r(_cursor, "bookId");
      final int _cursorIndexOfChapterId = f_2.r(_cursor, "chapterId");
      final int _cursorIndexOfChapterPosition = f_2.r(_cursor, "chapterPosition");
      final int _cursorIndexOfIndexPosition = f_2.r(_cursor, "indexPosition");
      final int _cursorIndexOfChapterTitle = f_2.r(_cursor, "chapterTitle");
      final int _cursorIndexOfReadTime = f_2.r(_cursor, "readTime");
      final int _cursorIndexOfFavorite = f_2.r(_cursor, "favorite");
      final int _cursorIndexOfAutoSubscribe = f_2.r(_cursor, "autoSubscribe");
      final int _cursorIndexOfFavTime = f_2.r(_cursor, "favTime");
      final int _cursorIndexOfIsGive = f_2.r(_cursor, "isGive");
      final int _cursorIndexOfUid = f_2.r(_cursor, "uid");
      final int _cursorIndexOfBadgeText = f_2.r(_cursor, "badgeText");
      final int _cursorIndexOfBadgeColor = f_2.r(_cursor, "badgeColor");
      final int _cursorIndexOfFirstChapterId = f_2.r(_cursor, "firstChapterId");
      final Library _result;
      // Only the first matching row is mapped; when no row matches, the method returns null.
      if (_cursor.moveToFirst()) {
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpChapterId;
        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        final int _tmpChapterPosition;
        _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
        final int _tmpIndexPosition;
        _tmpIndexPosition = _cursor.getInt(_cursorIndexOfIndexPosition);
        final String _tmpChapterTitle;
        // chapterTitle, badgeText and badgeColor are nullable text, so a NULL in any of them
        // becomes a null String. The numeric columns are read directly.
        if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
          _tmpChapterTitle = null;
        } else {
          _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
        }
        final long _tmpReadTime;
        _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        // Any nonzero stored value counts as true; for example, 1 and 2 both give favorite = true.
        // autoSubscribe below follows the same rule.
        _tmpFavorite = _tmp != 0;
        final boolean _tmpAutoSubscribe;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoSubscribe);
        _tmpAutoSubscribe = _tmp_1 != 0;
        final long _tmpFavTime;
        _tmpFavTime = _cursor.getLong(_cursorIndexOfFavTime);
        final int _tmpIsGive;
        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpBadgeText;
        if (_cursor.isNull(_cursorIndexOfBadgeText)) {
          _tmpBadgeText = null;
        } else {
          _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
        }
        final String _tmpBadgeColor;
        if (_cursor.isNull(_cursorIndexOfBadgeColor)) {
          _tmpBadgeColor = null;
        } else {
          _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
        }
        final int _tmpFirstChapterId;
        _tmpFirstChapterId = _cursor.getInt(_cursorIndexOfFirstChapterId);
        _result = new Library(_tmpBookId,_tmpChapterId,_tmpChapterPosition,_tmpIndexPosition,_tmpChapterTitle,_tmpReadTime,_tmpFavorite,_tmpAutoSubscribe,_tmpFavTime,_tmpIsGive,_tmpUid,_tmpBadgeText,_tmpBadgeColor,_tmpFirstChapterId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run even if mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
