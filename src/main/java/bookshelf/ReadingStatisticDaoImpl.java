/*
 * Room access to the reading_statistic table, whose rows hold a date, a user id, and total and
 * pending seconds. The lookup returns the first matching row or null. Delete, insert and update
 * each run in their own transaction through helpers built once in the constructor on the same
 * AppDatabase.
 */
package bookshelf;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.ReadingStatisticEntity;

import com.elritix.data.database.AppDatabase;

public final class ReadingStatisticDaoImpl implements ReadingStatisticDao {
    public final RoomDatabase __db;
    public final ReadingStatisticInsertAdapter __insertionAdapterOfReadingStatisticEntity;
    public final ReadingStatisticUpdateAdapter __updateAdapterOfReadingStatisticEntity;
    public final ReadingStatisticDeleteStatement __preparedStmtOfDeleteReadingStatistic;

    public ReadingStatisticDaoImpl(AppDatabase appDatabase) {
        this.__db = appDatabase;
        this.__insertionAdapterOfReadingStatisticEntity = new ReadingStatisticInsertAdapter(appDatabase);
        this.__updateAdapterOfReadingStatisticEntity = new ReadingStatisticUpdateAdapter(appDatabase);
        this.__preparedStmtOfDeleteReadingStatistic = new ReadingStatisticDeleteStatement(appDatabase);
    }

    @Override
    public final ReadingStatisticEntity getReadingStatistic(int i, int i2) {
        ReadingStatisticEntity readingStatisticEntity;
        // Parameters arrive as (i, i2), but i2 is bound to date and i to userId. For example,
        // getReadingStatistic(7, 3) looks up date 3 and userId 7.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from `reading_statistic` where date=? and userId=?", 2);
        roomSQLiteQuery.bindLong(1, i2);
        roomSQLiteQuery.bindLong(2, i);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, roomSQLiteQuery, false);
        try {
            int columnIndexOrThrow = f_2.r(query, "date");
            int columnIndexOrThrow2 = f_2.r(query, "userId");
            int columnIndexOrThrow3 = f_2.r(query, "totalTimeSeconds");
            int columnIndexOrThrow4 = f_2.r(query, "pendingTimeSeconds");
            // Only the first row is used, and with no match the result is null rather than an
            // empty entity. The constructor takes date, userId, totalTimeSeconds and
            // pendingTimeSeconds in that order.
            if (query.moveToFirst()) {
                readingStatisticEntity = new ReadingStatisticEntity(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4));
            } else {
                readingStatisticEntity = null;
            }
            return readingStatisticEntity;
        } finally {
            // The return inside try still runs this finally first, so the cursor and query are
            // freed before the caller receives the entity.
            query.close();
            roomSQLiteQuery.release();
        }
    }

    @Override
    public final void deleteReadingStatistic(int i, int i2) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteReadingStatistic.acquire();
        // Binds i2 first and i second, the same order getReadingStatistic uses for its date and
        // userId placeholders.
        statement.bindLong(1, i2);
        statement.bindLong(2, i);
        this.__db.beginTransaction();
        try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the delete back; the statement is still released.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteReadingStatistic.release(statement);
        }
    }

    @Override
    public final void insertReadingStatistic(ReadingStatisticEntity readingStatisticEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The insert commits only if this call returns, because setTransactionSuccessful
            // follows it inside the same try.
            this.__insertionAdapterOfReadingStatisticEntity.insert(readingStatisticEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void updateReadingStatistic(ReadingStatisticEntity readingStatisticEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The update runs through the update adapter's handle method, and the surrounding
            // transaction commits it only if that call returns normally.
            this.__updateAdapterOfReadingStatisticEntity.handle(readingStatisticEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
