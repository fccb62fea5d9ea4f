/*
 * Rebuilds at most one Download from a query that the DAO hands in, including its nested
 * BookCover. Room invokes it as a Callable, so each call opens a fresh cursor over the same query
 * and closes it before returning. The query belongs to this callable and is released only when the
 * callable is finalized. Because of that, call can run any number of times.
 */
package bookshelf;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.BookCover;
import app.entity.Download;

import java.util.concurrent.Callable;

public final class DownloadQueryCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final DownloadDaoImpl downloadDao;

    public DownloadQueryCallable(DownloadDaoImpl downloadDao, RoomSQLiteQuery statement) {
        this.downloadDao = downloadDao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        // Stays null when the query matches no row, so callers must handle a null result.
        Download download;
        Cursor cursor = DBUtil.query(this.downloadDao.__db, this.statement, false);
        try {
            int userIdIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "userId");
            int bookIdIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "bookId");
            int bookNameIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "bookName");
            int subClassNameIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "subClassName");
            int downloadStateIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "downloadState");
            int downloadedChapterNumIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "downloadedChapterNum");
            int chapterIdIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "chapterId");
            int updateTimeIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "updateTime");
            int downloadingChapterNumIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "downloadingChapterNum");
            int vertIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "vert");
            int horzIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "horz");
            // Only the first row is read, and any further rows matched by the query are ignored.
            if (cursor.moveToFirst()) {
                int userId = cursor.getInt(userIdIndex);
                int bookId = cursor.getInt(bookIdIndex);
                String bookName = cursor.isNull(bookNameIndex) ? null : cursor.getString(bookNameIndex);
                String subClassName = cursor.isNull(subClassNameIndex) ? null : cursor.getString(subClassNameIndex);
                int downloadState = cursor.getInt(downloadStateIndex);
                int downloadedChapterNum = cursor.getInt(downloadedChapterNumIndex);
                int chapterId = cursor.getInt(chapterIdIndex);
                // updateTime is read with getLong, while the other numeric columns are read with
                // getInt to match the entity's constructor.
                long updateTime = cursor.getLong(updateTimeIndex);
                int downloadingChapterNum = cursor.getInt(downloadingChapterNumIndex);
                BookCover cover;
                // The cover is only absent when both of its columns are null
                if (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) {
                    cover = null;
                } else {
                    String vert = cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex);
                    String horz = null;
                    if (!cursor.isNull(horzIndex)) {
                        horz = cursor.getString(horzIndex);
                    }
                    cover = new BookCover(vert, horz);
                }
                // The constructor order differs from the column order: the cover is passed fifth,
                // ahead of the state and chapter fields.
                download = new Download(userId, bookId, bookName, subClassName, cover, downloadState, downloadedChapterNum, chapterId, updateTime, downloadingChapterNum);
            } else {
                download = null;
            }
            return download;
        } finally {
            // Closing in finally frees the cursor even when a read throws. The query itself stays
            // usable for the next call.
            cursor.close();
        }
    }

    /**
     * The pooled query is freed only at finalization, because call may run more than once over it.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
