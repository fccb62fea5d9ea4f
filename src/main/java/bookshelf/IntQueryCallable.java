/*
 * Runs a prepared Room query against the database held by the given DAO and returns column 0 of
 * the first row as an Integer, in a form that can be passed wherever a Callable is expected.
 */
package bookshelf;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class IntQueryCallable implements Callable<Integer> {

  public final RoomSQLiteQuery query;

  public final BookShelfDaoImpl database;

  public IntQueryCallable(BookShelfDaoImpl bookShelfDaoImpl, RoomSQLiteQuery query) {
    super();
    this.database = bookShelfDaoImpl;
    this.query = query;
  }

  @Override
  public Integer call() throws Exception {
    final Cursor query = DBUtil.query(this.database.database, this.query, false);
    try {
      // An empty result and a NULL in column 0 both return null rather than 0, so callers must
      // handle a null Integer.
      if (!query.moveToFirst() || query.isNull(0)) {
        Integer n = null;
        return n;
      }
      return query.getInt(0);
    }
    finally {
      query.close();
    }
  }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
