/*
 * Callable that observeDownloadsByUser hands to RxRoom. Each call runs the bound query on the
 * DAO's database and maps every row into a Download, attaching a BookCover when vert or horz is
 * non-NULL. The cursor is closed after each call, while the query stays bound for later calls and
 * is released only in finalize.
 */
package bookshelf;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.entity.BookCover;
import app.entity.Download;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DownloadListQuery implements Callable {
    public final DownloadDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public DownloadListQuery(DownloadDaoImpl downloadDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = downloadDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        // Reads the DAO's __db field directly, so it queries whichever database that DAO was
        // constructed with.
        Cursor query = DBUtil.query(this.dao.__db, this.statement, false);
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
            ArrayList arrayList = new ArrayList(query.getCount());
            // With no matching rows the loop never runs and an empty list is returned.
            while (query.moveToNext()) {
                int i = query.getInt(columnIndexOrThrow);
                int i2 = query.getInt(columnIndexOrThrow2);
                String str = null;
                String string = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                if (!query.isNull(columnIndexOrThrow4)) {
                    str = query.getString(columnIndexOrThrow4);
                }
                // Same mapping as getDownloadsByUser, written inline: the cover is null only when
                // both vert and horz are NULL, and it is passed fifth, ahead of downloadState.
                arrayList.add(new Download(i, i2, string, str, (query.isNull(columnIndexOrThrow10) && query.isNull(columnIndexOrThrow11)) ? null : new BookCover(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11)), query.getInt(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.getLong(columnIndexOrThrow8), query.getInt(columnIndexOrThrow9)));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * Release depends on garbage collection, so the pooled query is not returned at any fixed
     * point after the Flowable stops being used.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
