/*
 * Implements DownloadDao on Room for the download table, whose rows are addressed by a book id and
 * a user id. Writes go through helpers built once in the constructor: an insertion adapter, plus
 * prepared statements for delete and progress update that are acquired, bound, run inside a
 * transaction and then released. The one-shot reads map cursor rows into Download objects and
 * release their query themselves. The two observe methods instead hand the query to a callable and
 * let RxRoom re-run it whenever the download table changes.
 */
package bookshelf;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import io.reactivex.Flowable;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.BookCover;
import app.entity.Download;

import com.elritix.data.database.AppDatabase;

import java.util.ArrayList;

public final class DownloadDaoImpl implements DownloadDao {
    /**
     * Also read directly by DownloadListQuery, which runs its cursor on this same database.
     */
    public final RoomDatabase __db;
    public final DownloadInsertAdapter __insertionAdapterOfDownload;
    public final DownloadDeleteStatement __preparedStmtOfDeleteDownload;
    public final DownloadUpdateStatement __preparedStmtOfUpdateDownloadProgress;

    /**
     * All three helpers are built on the AppDatabase passed in, so every write and read here goes
     * to that one database.
     */
    public DownloadDaoImpl(AppDatabase appDatabase) {
        this.__db = appDatabase;
        this.__insertionAdapterOfDownload = new DownloadInsertAdapter(appDatabase);
        this.__preparedStmtOfDeleteDownload = new DownloadDeleteStatement(appDatabase);
        this.__preparedStmtOfUpdateDownloadProgress = new DownloadUpdateStatement(appDatabase);
    }

    @Override
    public final void updateDownloadProgress(int i, int i2, int i3, int i4, long j, int i5) {
        // The blocking methods make this check before touching the database. The two Flowable
        // methods do not, since they only build a query that runs on subscription.
        this.__db.assertNotSuspendingTransaction();
        // The acquired statement comes from a shared helper and has to go back through release()
        // in the finally block, whatever happens during execution.
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateDownloadProgress.acquire();
        // Binding order does not follow the parameter list: placeholders 1 to 4 take i3, i4, j and
        // i5, and placeholders 5 and 6 take i and i2. Swapping any pair changes which value each
        // placeholder receives.
        statement.bindLong(1, i3);
        statement.bindLong(2, i4);
        statement.bindLong(3, j);
        statement.bindLong(4, i5);
        statement.bindLong(5, i);
        statement.bindLong(6, i2);
        // The transaction wraps only the execution. setTransactionSuccessful is reached only if
        // executeUpdateDelete returns, so when it throws, endTransaction rolls the change back.
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction inside finally, so the statement is handed back even
            // when the update throws.
            this.__preparedStmtOfUpdateDownloadProgress.release(statement);
        }
    }

    @Override
    public final Flowable observeDownload(int i, int i2) {
        // Binds bookId first and userId second. The table list names download as the only table
        // whose changes make the Flowable emit again, and false means the query is not wrapped in
        // a transaction.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from download where bookId=? and userId=?", 2);
        roomSQLiteQuery.bindLong(1, i);
        roomSQLiteQuery.bindLong(2, i2);
        String[] strArr = {"download"};
        DownloadQueryCallable downloadQueryCallable = new DownloadQueryCallable(this, roomSQLiteQuery);
        return RxRoom.createFlowable(this.__db, false, strArr, downloadQueryCallable);
    }

    @Override
    public final void insertDownload(Download download) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Running the insert inside the transaction means a failure commits nothing, because
            // setTransactionSuccessful is skipped.
            this.__insertionAdapterOfDownload.insert(download);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final ArrayList getDownloadsByUser(int i) {
        String str;
        String string2;
        BookCover bookCover;
        ArrayList arrayList;
        // Ordered by downloadState ascending only, so rows sharing a state have no guaranteed
        // order. observeDownloadsByUser sorts the other way and breaks ties by updateTime.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from download where userId=? order by downloadState", 1);
        roomSQLiteQuery.bindLong(1, i);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, roomSQLiteQuery, false);
        try {
            int columnIndexOrThrow = f_2.r(query, "userId");
            int columnIndexOrThrow2 = f_2.r(query, "bookId");
            int columnIndexOrThrow3 = f_2.r(query, "bookName");
            int columnIndexOrThrow4 = f_2.r(query, "subClassName");
            int columnIndexOrThrow5 = f_2.r(query, "downloadState");
            int columnIndexOrThrow6 = f_2.r(query, "downloadedChapterNum");
            int columnIndexOrThrow7 = f_2.r(query, "chapterId");
            int columnIndexOrThrow8 = f_2.r(query, "updateTime");
            int columnIndexOrThrow9 = f_2.r(query, "downloadingChapterNum");
            int columnIndexOrThrow10 = f_2.r(query, "vert");
            int columnIndexOrThrow11 = f_2.r(query, "horz");
            // Filled inside try but returned only after finally, so a list is returned only if
            // mapping finished. The query is released here, unlike the callable-based reads that
            // keep theirs until finalize.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int i2 = query.getInt(columnIndexOrThrow);
                int i3 = query.getInt(columnIndexOrThrow2);
                String str2 = null;
                if (query.isNull(columnIndexOrThrow3)) {
                    str = null;
                } else {
                    str = query.getString(columnIndexOrThrow3);
                }
                if (!query.isNull(columnIndexOrThrow4)) {
                    str2 = query.getString(columnIndexOrThrow4);
                }
                int i4 = query.getInt(columnIndexOrThrow5);
                int i5 = query.getInt(columnIndexOrThrow6);
                int i6 = query.getInt(columnIndexOrThrow7);
                long j = query.getLong(columnIndexOrThrow8);
                int i7 = query.getInt(columnIndexOrThrow9);
                // The cover is null only when vert and horz are both NULL. For example, horz "h"
                // with vert NULL gives BookCover(null, "h").
                if (query.isNull(columnIndexOrThrow10) && query.isNull(columnIndexOrThrow11)) {
                    bookCover = null;
                } else {
                    String string = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                    if (query.isNull(columnIndexOrThrow11)) {
                        string2 = null;
                    } else {
                        string2 = query.getString(columnIndexOrThrow11);
                    }
                    bookCover = new BookCover(string, string2);
                }
                // The cover goes to Download as the fifth argument, between subClassName and
                // downloadState, not in column order.
                arrayList.add(new Download(i2, i3, str, str2, bookCover, i4, i5, i6, j, i7));
            }
        } finally {
            query.close();
            roomSQLiteQuery.release();
        }
        return arrayList;
    }

    @Override
    public final void deleteDownload(int i, int i2) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteDownload.acquire();
        // Binds i then i2 into positions 1 and 2, in parameter order, unlike the progress update
        // above.
        statement.bindLong(1, i);
        statement.bindLong(2, i2);
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteDownload.release(statement);
        }
    }

    @Override
    public final Flowable observeDownloadsByUser(int i) {
        // Sorted by downloadState descending, then updateTime ascending. States 0, 2, 1 come back
        // as 2, 1, 0, and two rows with state 1 appear smaller updateTime first.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from download where userId=? order by downloadState desc, updateTime", 1);
        roomSQLiteQuery.bindLong(1, i);
        // DownloadListQuery keeps the bound query and releases it in its own finalize, which is
        // why this method does not release it.
        return RxRoom.createFlowable(this.__db, false, new String[]{"download"}, new DownloadListQuery(this, roomSQLiteQuery));
    }

    @Override
    public final Download getDownload(int i, int i2) {
        Download download;
        String string2;
        BookCover bookCover;
        String str;
        // Same query and bindings as observeDownload, but run once on the calling thread.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from download where bookId=? and userId=?", 2);
        roomSQLiteQuery.bindLong(1, i);
        roomSQLiteQuery.bindLong(2, i2);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, roomSQLiteQuery, false);
        try {
            int columnIndexOrThrow = f_2.r(query, "userId");
            int columnIndexOrThrow2 = f_2.r(query, "bookId");
            int columnIndexOrThrow3 = f_2.r(query, "bookName");
            int columnIndexOrThrow4 = f_2.r(query, "subClassName");
            int columnIndexOrThrow5 = f_2.r(query, "downloadState");
            int columnIndexOrThrow6 = f_2.r(query, "downloadedChapterNum");
            int columnIndexOrThrow7 = f_2.r(query, "chapterId");
            int columnIndexOrThrow8 = f_2.r(query, "updateTime");
            int columnIndexOrThrow9 = f_2.r(query, "downloadingChapterNum");
            int columnIndexOrThrow10 = f_2.r(query, "vert");
            int columnIndexOrThrow11 = f_2.r(query, "horz");
            download = null;
            // Only the first row is read. For getDownload(12, 3), the result is the row with
            // bookId 12 and userId 3, or null when none exists.
            if (query.moveToFirst()) {
                int i3 = query.getInt(columnIndexOrThrow);
                int i4 = query.getInt(columnIndexOrThrow2);
                String str2 = null;
                if (query.isNull(columnIndexOrThrow3)) {
                    str = null;
                } else {
                    str = query.getString(columnIndexOrThrow3);
                }
                if (!query.isNull(columnIndexOrThrow4)) {
                    str2 = query.getString(columnIndexOrThrow4);
                }
                int i5 = query.getInt(columnIndexOrThrow5);
                int i6 = query.getInt(columnIndexOrThrow6);
                int i7 = query.getInt(columnIndexOrThrow7);
                long j = query.getLong(columnIndexOrThrow8);
                int i8 = query.getInt(columnIndexOrThrow9);
                if (query.isNull(columnIndexOrThrow10) && query.isNull(columnIndexOrThrow11)) {
                    bookCover = null;
                } else {
                    String string = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                    if (query.isNull(columnIndexOrThrow11)) {
                        string2 = null;
                    } else {
                        string2 = query.getString(columnIndexOrThrow11);
                    }
                    bookCover = new BookCover(string, string2);
                }
                download = new Download(i3, i4, str, str2, bookCover, i5, i6, i7, j, i8);
            }
        } finally {
            // The cursor and the query are both freed here because nothing else holds them once
            // this method returns.
            query.close();
            roomSQLiteQuery.release();
        }
        return download;
    }
}
