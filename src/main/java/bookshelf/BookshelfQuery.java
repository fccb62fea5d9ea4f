package bookshelf;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.entity.BookCover;
import app.entity.BookInfo;
import app.entity.BookshelfItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps each row into a BookshelfItem that wraps a BookInfo. The result has two columns named
 * bookId, and the second is read as "bookId:1".
 */
public final class BookshelfQuery implements Callable {
    public final ExtendBookDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public BookshelfQuery(ExtendBookDaoImpl extendBookDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = extendBookDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    /**
     * The statement stays bound across calls. Only this call's cursor is closed.
     */
    @Override
    public final Object call() throws Exception {
        Cursor query = DBUtil.query(this.dao.database, this.statement, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "bookId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "chapterId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "chapterPosition");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "indexPosition");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "chapterTitle");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "readTime");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "favorite");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "autoSubscribe");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "favTime");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "isGive");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "badgeText");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "badgeColor");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "firstChapterId");
            // The value from "bookId:1" goes to BookshelfItem (i7), while the first bookId goes to
            // BookInfo. Swapping the two changes which id each object receives.
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "bookId:1");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "chapterCount");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "authorName");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "caption");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "shortCaption");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "category");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "subcategory");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "lastChapterId");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "lastChapterTitle");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "chapterUpdateTime");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "voteNumber");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "readNumber");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "label");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "tags");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "wordCount");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "sectionId");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "entireSubscribe");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "bookUpdateTime");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "chapterLatestUpdate");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "evaluation");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "bookUpdateState");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "score");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "bookTag");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query, "createTime");
            int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(query, "copyright");
            int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(query, "isOriginal");
            int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(query, "ageClass");
            int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(query, "authorHomeLink");
            int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(query, "totalPv");
            int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(query, "vipBookLabel");
            int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(query, "bookVip");
            int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(query, "isVipPreempt");
            int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(query, "vert");
            int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(query, "horz");
            // When there are no rows, the result is an empty list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int i = query.getInt(columnIndexOrThrow2);
                int i2 = query.getInt(columnIndexOrThrow3);
                int i3 = query.getInt(columnIndexOrThrow4);
                boolean isNull = query.isNull(columnIndexOrThrow5);
                String string = isNull ? null : query.getString(columnIndexOrThrow5);
                long j = query.getLong(columnIndexOrThrow6);
                // favorite, autoSubscribe, and later entireSubscribe and bookUpdateState are
                // stored as integers, and any non-zero value reads as true.
                boolean z = query.getInt(columnIndexOrThrow7) != 0;
                boolean z2 = query.getInt(columnIndexOrThrow8) != 0;
                long j2 = query.getLong(columnIndexOrThrow9);
                int i4 = query.getInt(columnIndexOrThrow10);
                int i5 = query.getInt(columnIndexOrThrow11);
                String string2 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                String string3 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                int i6 = query.getInt(columnIndexOrThrow14);
                int i7 = query.getInt(columnIndexOrThrow15);
                // Arguments are positional and do not follow column order. The cover built from
                // vert and horz is the sixth argument, and score is read as a float. A cover
                // exists when either vert or horz is non-null; when both are null the cover is
                // null.
                BookInfo bookInfo = new BookInfo(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16), query.getInt(columnIndexOrThrow17), query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18), query.getInt(columnIndexOrThrow19), (query.isNull(columnIndexOrThrow50) && query.isNull(columnIndexOrThrow51)) ? null : new BookCover(query.isNull(columnIndexOrThrow50) ? null : query.getString(columnIndexOrThrow50), query.isNull(columnIndexOrThrow51) ? null : query.getString(columnIndexOrThrow51)), query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20), query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21), query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22), query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23), query.getInt(columnIndexOrThrow24), query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25), query.getLong(columnIndexOrThrow26), query.getInt(columnIndexOrThrow27), query.getInt(columnIndexOrThrow28), query.getInt(columnIndexOrThrow29), query.isNull(columnIndexOrThrow30) ? null : query.getString(columnIndexOrThrow30), query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31), query.getInt(columnIndexOrThrow32), query.getInt(columnIndexOrThrow33), query.getInt(columnIndexOrThrow34) != 0, query.getLong(columnIndexOrThrow35), query.getLong(columnIndexOrThrow36), query.isNull(columnIndexOrThrow37) ? null : query.getString(columnIndexOrThrow37), query.getInt(columnIndexOrThrow38) != 0, query.getFloat(columnIndexOrThrow39), query.isNull(columnIndexOrThrow40) ? null : query.getString(columnIndexOrThrow40), query.getLong(columnIndexOrThrow41), query.isNull(columnIndexOrThrow42) ? null : query.getString(columnIndexOrThrow42), query.getInt(columnIndexOrThrow43), query.isNull(columnIndexOrThrow44) ? null : query.getString(columnIndexOrThrow44), query.isNull(columnIndexOrThrow45) ? null : query.getString(columnIndexOrThrow45), query.isNull(columnIndexOrThrow46) ? null : query.getString(columnIndexOrThrow46), query.getInt(columnIndexOrThrow47), query.getInt(columnIndexOrThrow48), query.getInt(columnIndexOrThrow49));
                // BookshelfItem takes the second bookId first. The reading-state fields follow in
                // column order, from chapterId through firstChapterId.
                arrayList.add(new BookshelfItem(bookInfo, i7, i, i2, i3, string, j, z, z2, j2, i4, i5, string2, string3, i6));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * The bound query is released only when this object is finalized, since call may run
     * repeatedly against the same query.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
