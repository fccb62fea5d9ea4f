/*
 * Implements the ads_config DAO on top of Room. Two writes run prepared shared statements, and two
 * reads map the rows of `select * from ads_config where userId=?` into AdsConfigEntity lists. Two
 * inserts go through AdsConfigInsertAdapter. Every method first rejects calls on the main thread
 * through the shared RoomDatabase, and every write runs in its own transaction, which commits only
 * when setTransactionSuccessful is reached before endTransaction. Statements and queries are
 * acquired per call and handed back in finally blocks so the next call can reuse them.
 */
package group.deny.ad.core.database;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;

/**
 * Holds one instance of each statement helper, built once from the AppDatabase passed in, so every
 * call on this DAO reuses the same helpers instead of compiling new ones.
 */
public final class AdsConfigDaoImpl extends AdsConfigDao {

    /**
     * Used for the main-thread check, for transactions and as the target of every query.
     */
    public final RoomDatabase database;

    public final AdsConfigInsertAdapter insertAdapter;

    public final DeleteByUserIdStatement deleteByUserIdStatement;

    public final UpdateLastShowTimeStatement updateLastShowTimeStatement;

    /**
     * AppDatabase_Impl.adsConfigDao creates this once and keeps it, so these helpers live as long
     * as that database object.
     */
    public AdsConfigDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new AdsConfigInsertAdapter(appDatabase);
        this.deleteByUserIdStatement = new DeleteByUserIdStatement(appDatabase);
        this.updateLastShowTimeStatement = new UpdateLastShowTimeStatement(appDatabase);
    }

    /**
     * Binds lastShowTime, page and userId to parameters 1, 2 and 3 of
     * UpdateLastShowTimeStatement's query, and that order must match the placeholders of its SQL.
     */
    @Override
    public final void updateLastShowTime(int userId, long lastShowTime, String page) {
        RoomDatabase roomDatabase = this.database;
        // Throws on the main thread (unless the database allows main-thread queries) before the
        // statement is acquired, so nothing needs releasing on that path.
        roomDatabase.assertNotMainThread();
        SharedSQLiteStatement sharedSQLiteStatement = this.updateLastShowTimeStatement;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        statement.bindLong(1, lastShowTime);
        // A null page is bound as SQL NULL, because bindString does not accept null.
        if (page == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, page);
        }
        statement.bindLong(3, userId);
        // The transaction starts after binding; if executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            // Released after endTransaction, so the shared statement is free for the next caller
            // even when the update failed.
            sharedSQLiteStatement.release(statement);
        }
    }

    /**
     * Binds userId as the only parameter of DeleteByUserIdStatement's query and runs it in its own
     * transaction, with the same acquire, bind, transaction and release order as
     * updateLastShowTime.
     */
    @Override
    public final void deleteByUserId(int userId) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteByUserIdStatement;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        statement.bindLong(1, userId);
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }

    /**
     * Runs the select with userId bound to its single placeholder and turns each row into an
     * AdsConfigEntity; a user with no rows gives an empty list, not null.
     */
    @Override
    public final ArrayList findByUserId(int userId) {
        String id;
        String platform;
        String page;
        // Pooled query sized for one argument; it is released in the finally block so the pool
        // gets it back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ads_config where userId=?", 1);
        query.bindLong(1, userId);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        try {
            // The values found here serve as cursor column positions in the loop and are looked up
            // once rather than for every row.
            int columnIndexOrThrow = f_2.r(cursor, "id");
            int columnIndexOrThrow2 = f_2.r(cursor, "userId");
            int columnIndexOrThrow3 = f_2.r(cursor, "platform");
            int columnIndexOrThrow4 = f_2.r(cursor, "page");
            int columnIndexOrThrow5 = f_2.r(cursor, "pageTitle");
            int columnIndexOrThrow6 = f_2.r(cursor, "desc");
            int columnIndexOrThrow7 = f_2.r(cursor, "reward");
            int columnIndexOrThrow8 = f_2.r(cursor, "showNum");
            int columnIndexOrThrow9 = f_2.r(cursor, "interval");
            int columnIndexOrThrow10 = f_2.r(cursor, "lastShowTime");
            int columnIndexOrThrow11 = f_2.r(cursor, "totalNum");
            int columnIndexOrThrow12 = f_2.r(cursor, "versionId");
            int columnIndexOrThrow13 = f_2.r(cursor, "pageId");
            int columnIndexOrThrow14 = f_2.r(cursor, "advertisType");
            int columnIndexOrThrow15 = f_2.r(cursor, "nextAdIntervalTime");
            int columnIndexOrThrow16 = f_2.r(cursor, "loopUnit");
            int columnIndexOrThrow17 = f_2.r(cursor, "loopNum");
            // Presized to the row count, so for example 3 rows fill the list without growing it.
            ArrayList arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns are checked with isNull and become null instead of going through
                // getString; numeric columns are read directly.
                if (cursor.isNull(columnIndexOrThrow)) {
                    id = null;
                } else {
                    id = cursor.getString(columnIndexOrThrow);
                }
                int rowUserId = cursor.getInt(columnIndexOrThrow2);
                if (cursor.isNull(columnIndexOrThrow3)) {
                    platform = null;
                } else {
                    platform = cursor.getString(columnIndexOrThrow3);
                }
                if (cursor.isNull(columnIndexOrThrow4)) {
                    page = null;
                } else {
                    page = cursor.getString(columnIndexOrThrow4);
                }
                String pageTitle = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                String desc = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                // Argument order must match the AdsConfigEntity constructor: the seventeen values
                // follow the table's column order, lastShowTime is the only long, and loopUnit is
                // the only text value after desc.
                arrayList.add(new AdsConfigEntity(id, rowUserId, platform, page, pageTitle, desc, cursor.getInt(columnIndexOrThrow7), cursor.getInt(columnIndexOrThrow8), cursor.getInt(columnIndexOrThrow9), cursor.getLong(columnIndexOrThrow10), cursor.getInt(columnIndexOrThrow11), cursor.getInt(columnIndexOrThrow12), cursor.getInt(columnIndexOrThrow13), cursor.getInt(columnIndexOrThrow14), cursor.getInt(columnIndexOrThrow15), cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16), cursor.getInt(columnIndexOrThrow17)));
            }
            return arrayList;
        } finally {
            // Runs even if a read throws, so the cursor is closed and the pooled query returned in
            // every case.
            cursor.close();
            query.release();
        }
    }

    /**
     * Runs the same query with the same row mapping as findByUserId, so for the same userId and
     * data both return equal lists.
     */
    @Override
    public final ArrayList findAllByUserId(int userId) {
        String id;
        String platform;
        String page;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from ads_config where userId=?", 1);
        query.bindLong(1, userId);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        try {
            int columnIndexOrThrow = f_2.r(cursor, "id");
            int columnIndexOrThrow2 = f_2.r(cursor, "userId");
            int columnIndexOrThrow3 = f_2.r(cursor, "platform");
            int columnIndexOrThrow4 = f_2.r(cursor, "page");
            int columnIndexOrThrow5 = f_2.r(cursor, "pageTitle");
            int columnIndexOrThrow6 = f_2.r(cursor, "desc");
            int columnIndexOrThrow7 = f_2.r(cursor, "reward");
            int columnIndexOrThrow8 = f_2.r(cursor, "showNum");
            int columnIndexOrThrow9 = f_2.r(cursor, "interval");
            int columnIndexOrThrow10 = f_2.r(cursor, "lastShowTime");
            int columnIndexOrThrow11 = f_2.r(cursor, "totalNum");
            int columnIndexOrThrow12 = f_2.r(cursor, "versionId");
            int columnIndexOrThrow13 = f_2.r(cursor, "pageId");
            int columnIndexOrThrow14 = f_2.r(cursor, "advertisType");
            int columnIndexOrThrow15 = f_2.r(cursor, "nextAdIntervalTime");
            int columnIndexOrThrow16 = f_2.r(cursor, "loopUnit");
            int columnIndexOrThrow17 = f_2.r(cursor, "loopNum");
            ArrayList arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                if (cursor.isNull(columnIndexOrThrow)) {
                    id = null;
                } else {
                    id = cursor.getString(columnIndexOrThrow);
                }
                int rowUserId = cursor.getInt(columnIndexOrThrow2);
                if (cursor.isNull(columnIndexOrThrow3)) {
                    platform = null;
                } else {
                    platform = cursor.getString(columnIndexOrThrow3);
                }
                if (cursor.isNull(columnIndexOrThrow4)) {
                    page = null;
                } else {
                    page = cursor.getString(columnIndexOrThrow4);
                }
                String pageTitle = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                String desc = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                arrayList.add(new AdsConfigEntity(id, rowUserId, platform, page, pageTitle, desc, cursor.getInt(columnIndexOrThrow7), cursor.getInt(columnIndexOrThrow8), cursor.getInt(columnIndexOrThrow9), cursor.getLong(columnIndexOrThrow10), cursor.getInt(columnIndexOrThrow11), cursor.getInt(columnIndexOrThrow12), cursor.getInt(columnIndexOrThrow13), cursor.getInt(columnIndexOrThrow14), cursor.getInt(columnIndexOrThrow15), cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16), cursor.getInt(columnIndexOrThrow17)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Writes one entity through the adapter's INSERT OR REPLACE, so a row with the same page and
     * userId is overwritten instead of raising a conflict.
     */
    @Override
    public final void insert(AdsConfigEntity adsConfigEntity) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(adsConfigEntity);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * All entities are written in one transaction: if any insert throws, none are kept. Two
     * entities sharing page "home" and userId 7 leave one row holding the second one.
     */
    @Override
    public final void insertAll(ArrayList arrayList) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(arrayList);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
