/*
 * Reads and writes rows of the history_op table through a Room database. Each write asserts it is
 * off the main thread and runs in its own transaction, which is marked successful only after the
 * statement returns, so an exception rolls it back. The constructor builds the insert adapter and
 * two reusable delete statements once. Each delete borrows a statement with acquire, binds one
 * parameter, and hands it back in finally after the transaction ends. getByUid prepares a
 * one-parameter query on every call and maps each cursor row to a HistoryOp.
 */
package bookshelf;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.entity.HistoryOp;

import java.util.ArrayList;

public final class HistoryOpDao implements HistoryOpDaoContract {
  public final RoomDatabase database;

  public final HistoryOpInsertAdapter insertAdapter;

  public final HistoryOpDeleteByIdStatement deleteByIdStatement;

  public final HistoryOpDeleteByUidStatement deleteByUidStatement;

  public HistoryOpDao(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new HistoryOpInsertAdapter(database);
    new HistoryOpUpdateAdapter(database);
    this.deleteByIdStatement = new HistoryOpDeleteByIdStatement(database);
    this.deleteByUidStatement = new HistoryOpDeleteByUidStatement(database);
  }

  @Override
  public void insert(final HistoryOp history) {
    // Room throws here when called on the main thread (unless the database allows main-thread
    // queries), before any transaction is opened.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The adapter binds the entity and runs its INSERT inside the transaction opened above. A
      // constraint failure throws and skips setTransactionSuccessful, so endTransaction rolls
      // back.
      insertAdapter.insert(history);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    // The id is bound to the statement's first placeholder before the transaction starts. The
    // statement is shared, so it is released only after endTransaction, in the finally block.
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

  @Override
  public void deleteByUid(final int uid) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteByUidStatement.acquire();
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
  public ArrayList<HistoryOp> getByUid(final int uid) {
    // Rows come back highest id first; a uid with no rows yields an empty list, not null.
    final String _sql = "select * from `history_op` where uid=? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, uid);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfId = f_2.r(_cursor, "id");
      final int _cursorIndexOfUid = f_2.r(_cursor, "uid");
      final int _cursorIndexOfBookId = f_2.r(_cursor, "bookId");
      final int _cursorIndexOfChapterId = f_2.r(_cursor, "chapterId");
      final int _cursorIndexOfReadTime = f_2.r(_cursor, "readTime");
      // The list is presized to the row count, so adding the rows never makes it grow.
      final ArrayList<HistoryOp> _result = new ArrayList<HistoryOp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryOp _item;
        final Long _tmpId;
        // id is the one nullable column here, so a NULL maps to a null Long; the other columns are
        // read as primitive ints.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpChapterId;
        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        final int _tmpReadTime;
        _tmpReadTime = _cursor.getInt(_cursorIndexOfReadTime);
        _item = new HistoryOp(_tmpId,_tmpUid,_tmpBookId,_tmpChapterId,_tmpReadTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released here, so both are returned even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
