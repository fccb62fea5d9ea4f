/*
 * Collects the first column of every row from its query into a list of Integer uids on each call.
 * The query lives as long as this callable and is released on finalize. Each call opens and closes
 * its own cursor.
 */
package bookshelf;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class UserUidCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final UserDaoImpl userDao;

    public UserUidCallable(UserDaoImpl userDao, RoomSQLiteQuery statement) {
        this.userDao = userDao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.userDao.database, this.statement, false);
        try {
            // With no rows the result is an empty list, never null.
            ArrayList uids = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Integer uid;
                // A SQL NULL in column 0 becomes a null list element rather than a number, so the
                // list can hold nulls.
                if (cursor.isNull(0)) {
                    uid = null;
                } else {
                    uid = Integer.valueOf(cursor.getInt(0));
                }
                uids.add(uid);
            }
            return uids;
        } finally {
            // Closing in finally frees the cursor whether or not reading succeeds.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
