package bookshelf;

import android.database.Cursor;

import group.deny.goodbook.common.config.CursorQueries;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Collects the first column of every row as an Integer, keeping a NULL as a null element. An empty
 * result gives an empty list, never null.
 */
public final class UserUidCallable implements Callable {
    public final androidx.room.x_2 statement;
    public final UserDaoImpl userDao;

    public UserUidCallable(UserDaoImpl userDao, androidx.room.x_2 statement) {
        this.userDao = userDao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = CursorQueries.query(this.userDao.database, this.statement, false);
        try {
            // Sized to the row count so adding every row needs no regrowth.
            ArrayList uids = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Integer uid;
                if (cursor.isNull(0)) {
                    uid = null;
                } else {
                    uid = Integer.valueOf(cursor.getInt(0));
                }
                uids.add(uid);
            }
            return uids;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.k();
    }
}
