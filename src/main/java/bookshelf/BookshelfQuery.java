/*
 * Runs a bound Room query against the database held by an ExtendBookDaoImpl and turns every result
 * row into a BookshelfItem that wraps a BookInfo, which may hold a BookCover. Each call opens a
 * fresh cursor and looks up the positions of all fifty-one expected columns once. It then walks
 * the rows in order and closes the cursor in a finally block. The bound query is kept across calls
 * and is released only from finalize, so the same instance can run call() repeatedly with the same
 * arguments.
 */
package bookshelf;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import app.entity.BookCover;
import app.entity.BookInfo;
import app.entity.BookshelfItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The result is a raw ArrayList of BookshelfItem objects in cursor order, empty rather than null
 * when no row matches.
 */
public final class BookshelfQuery implements Callable {
    public final ExtendBookDaoImpl dao;
    /**
     * Owned by this callable: call() neither rebinds nor releases it, so its arguments are
     * whatever was bound before the first call.
     */
    public final RoomSQLiteQuery statement;

    public BookshelfQuery(ExtendBookDaoImpl extendBookDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = extendBookDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        // A new cursor is opened on every call, so each result reflects the tables at the moment
        // call() runs.
        Cursor query = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // Each column name is turned into an integer once, before the row loop, and every read
            // below uses these integers rather than the names.
            int columnIndexOrThrow = f_2.r(query, "bookId");
            int columnIndexOrThrow2 = f_2.r(query, "chapterId");
            int columnIndexOrThrow3 = f_2.r(query, "chapterPosition");
            int columnIndexOrThrow4 = f_2.r(query, "indexPosition");
            int columnIndexOrThrow5 = f_2.r(query, "chapterTitle");
            int columnIndexOrThrow6 = f_2.r(query, "readTime");
            int columnIndexOrThrow7 = f_2.r(query, "favorite");
            int columnIndexOrThrow8 = f_2.r(query, "autoSubscribe");
            int columnIndexOrThrow9 = f_2.r(query, "favTime");
            int columnIndexOrThrow10 = f_2.r(query, "isGive");
            int columnIndexOrThrow11 = f_2.r(query, "uid");
            int columnIndexOrThrow12 = f_2.r(query, "badgeText");
            int columnIndexOrThrow13 = f_2.r(query, "badgeColor");
            int columnIndexOrThrow14 = f_2.r(query, "firstChapterId");
            // The result carries bookId twice; the second occurrence is read under the name
            // bookId:1, and its value goes to BookshelfItem while the first goes into BookInfo.
            int columnIndexOrThrow15 = f_2.r(query, "bookId:1");
            int columnIndexOrThrow16 = f_2.r(query, "name");
            int columnIndexOrThrow17 = f_2.r(query, "chapterCount");
            int columnIndexOrThrow18 = f_2.r(query, "authorName");
            int columnIndexOrThrow19 = f_2.r(query, "authorId");
            int columnIndexOrThrow20 = f_2.r(query, "caption");
            int columnIndexOrThrow21 = f_2.r(query, "shortCaption");
            int columnIndexOrThrow22 = f_2.r(query, "category");
            int columnIndexOrThrow23 = f_2.r(query, "subcategory");
            int columnIndexOrThrow24 = f_2.r(query, "lastChapterId");
            int columnIndexOrThrow25 = f_2.r(query, "lastChapterTitle");
            int columnIndexOrThrow26 = f_2.r(query, "chapterUpdateTime");
            int columnIndexOrThrow27 = f_2.r(query, "voteNumber");
            int columnIndexOrThrow28 = f_2.r(query, "readNumber");
            int columnIndexOrThrow29 = f_2.r(query, "status");
            int columnIndexOrThrow30 = f_2.r(query, "label");
            int columnIndexOrThrow31 = f_2.r(query, "tags");
            int columnIndexOrThrow32 = f_2.r(query, "wordCount");
            int columnIndexOrThrow33 = f_2.r(query, "sectionId");
            int columnIndexOrThrow34 = f_2.r(query, "entireSubscribe");
            int columnIndexOrThrow35 = f_2.r(query, "bookUpdateTime");
            int columnIndexOrThrow36 = f_2.r(query, "chapterLatestUpdate");
            int columnIndexOrThrow37 = f_2.r(query, "evaluation");
            int columnIndexOrThrow38 = f_2.r(query, "bookUpdateState");
            int columnIndexOrThrow39 = f_2.r(query, "score");
            int columnIndexOrThrow40 = f_2.r(query, "bookTag");
            int columnIndexOrThrow41 = f_2.r(query, "createTime");
            int columnIndexOrThrow42 = f_2.r(query, "copyright");
            int columnIndexOrThrow43 = f_2.r(query, "isOriginal");
            int columnIndexOrThrow44 = f_2.r(query, "ageClass");
            int columnIndexOrThrow45 = f_2.r(query, "authorHomeLink");
            int columnIndexOrThrow46 = f_2.r(query, "totalPv");
            int columnIndexOrThrow47 = f_2.r(query, "vipBookLabel");
            int columnIndexOrThrow48 = f_2.r(query, "bookVip");
            int columnIndexOrThrow49 = f_2.r(query, "isVipPreempt");
            int columnIndexOrThrow50 = f_2.r(query, "vert");
            int columnIndexOrThrow51 = f_2.r(query, "horz");
            // Presizing to getCount() keeps the list from growing while rows are appended.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0; with
            // zero rows the loop body never runs.
            while (query.moveToNext()) {
                int i = query.getInt(columnIndexOrThrow2);
                int i2 = query.getInt(columnIndexOrThrow3);
                int i3 = query.getInt(columnIndexOrThrow4);
                // Text columns are checked with isNull so a SQL NULL becomes a Java null; int and
                // long columns skip that check, so a NULL there reads as 0 on Android's SQLite
                // cursor.
                boolean isNull = query.isNull(columnIndexOrThrow5);
                String string = isNull ? null : query.getString(columnIndexOrThrow5);
                long j = query.getLong(columnIndexOrThrow6);
                // Flags are stored as integers: any non-zero value, such as 1 or 2, becomes true
                // and only 0 becomes false. entireSubscribe and bookUpdateState in BookInfo follow
                // the same rule.
                boolean z = query.getInt(columnIndexOrThrow7) != 0;
                boolean z2 = query.getInt(columnIndexOrThrow8) != 0;
                long j2 = query.getLong(columnIndexOrThrow9);
                int i4 = query.getInt(columnIndexOrThrow10);
                int i5 = query.getInt(columnIndexOrThrow11);
                String string2 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                String string3 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                int i6 = query.getInt(columnIndexOrThrow14);
                int i7 = query.getInt(columnIndexOrThrow15);
                // A BookCover is created only when at least one of vert and horz is non-NULL. For
                // example, vert "a" with horz NULL gives a cover of ("a", null), while both NULL
                // leaves the cover null. score is the only column read as a float.
                BookInfo bookInfo = new BookInfo(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16), query.getInt(columnIndexOrThrow17), query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18), query.getInt(columnIndexOrThrow19), (query.isNull(columnIndexOrThrow50) && query.isNull(columnIndexOrThrow51)) ? null : new BookCover(query.isNull(columnIndexOrThrow50) ? null : query.getString(columnIndexOrThrow50), query.isNull(columnIndexOrThrow51) ? null : query.getString(columnIndexOrThrow51)), query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20), query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21), query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22), query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23), query.getInt(columnIndexOrThrow24), query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25), query.getLong(columnIndexOrThrow26), query.getInt(columnIndexOrThrow27), query.getInt(columnIndexOrThrow28), query.getInt(columnIndexOrThrow29), query.isNull(columnIndexOrThrow30) ? null : query.getString(columnIndexOrThrow30), query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31), query.getInt(columnIndexOrThrow32), query.getInt(columnIndexOrThrow33), query.getInt(columnIndexOrThrow34) != 0, query.getLong(columnIndexOrThrow35), query.getLong(columnIndexOrThrow36), query.isNull(columnIndexOrThrow37) ? null : query.getString(columnIndexOrThrow37), query.getInt(columnIndexOrThrow38) != 0, query.getFloat(columnIndexOrThrow39), query.isNull(columnIndexOrThrow40) ? null : query.getString(columnIndexOrThrow40), query.getLong(columnIndexOrThrow41), query.isNull(columnIndexOrThrow42) ? null : query.getString(columnIndexOrThrow42), query.getInt(columnIndexOrThrow43), query.isNull(columnIndexOrThrow44) ? null : query.getString(columnIndexOrThrow44), query.isNull(columnIndexOrThrow45) ? null : query.getString(columnIndexOrThrow45), query.isNull(columnIndexOrThrow46) ? null : query.getString(columnIndexOrThrow46), query.getInt(columnIndexOrThrow47), query.getInt(columnIndexOrThrow48), query.getInt(columnIndexOrThrow49));
                // Arguments follow the BookshelfItem constructor, not column order: the second
                // bookId (i7) comes right after bookInfo, and firstChapterId (i6) comes last.
                arrayList.add(new BookshelfItem(bookInfo, i7, i, i2, i3, string, j, z, z2, j2, i4, i5, string2, string3, i6));
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even when a read or constructor throws partway
            // through the rows.
            query.close();
        }
    }

    /**
     * Releasing here ties the query's lifetime to this object, so it is returned only when the
     * garbage collector finalizes the callable, at no fixed time.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
