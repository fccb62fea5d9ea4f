/*
 * Reads rows of the extend_book table for one user and turns each row into a BookshelfItem, which
 * holds a nested BookInfo and an optional BookCover. Two methods return RxJava Flowables built by
 * RxRoom over extend_book, so Room runs their callable again each time that table changes. The
 * favorites method instead runs its query once on the caller's thread and returns a list. Each
 * method acquires a RoomSQLiteQuery and binds the user id and other arguments by position. It then
 * either hands the query to a callable or releases it itself, and the callables reach the database
 * through the public field.
 */
package bookshelf;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import io.reactivex.Flowable;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elritix.data.database.AppDatabase;

import app.entity.BookCover;
import app.entity.BookInfo;
import app.entity.BookshelfItem;

import java.util.ArrayList;

public final class ExtendBookDaoImpl implements ExtendBookDao {
    /**
     * Public because ExtendBookFetcher reads it through its dao reference to run its query; it
     * holds the AppDatabase passed in, typed as a RoomDatabase.
     */
    public final RoomDatabase database;

    public ExtendBookDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
    }

    /**
     * Note the argument order: uid comes first in the signature but binds to the second
     * placeholder, and bookId binds to the first. The query is not released here, because
     * ExtendBookFetcher keeps it for every re-run. When no row matches, the fetcher returns null,
     * and Room's Flowable skips that result instead of emitting it.
     */
    @Override
    public final Flowable observeByBookAndUid(int uid, int bookId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from extend_book where bookId=? and uid = ?", 2);
        query.bindLong(1, bookId);
        query.bindLong(2, uid);
        return RxRoom.createFlowable(this.database, false, new String[]{"extend_book"}, new ExtendBookFetcher(this, query));
    }

    /**
     * Runs synchronously, and assertNotMainThread makes Room throw when called on the main thread.
     * Rows come out oldest readTime first, with favTime breaking ties: rows readTime 5/favTime 9
     * and readTime 5/favTime 3 come out favTime 3 first. An empty result yields an empty list.
     */
    @Override
    public final ArrayList getFavoritesByUid(int uid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from extend_book where favorite = 1 and uid=? order by readTime asc, favTime asc", 1);
        query.bindLong(1, uid);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // These positions are computed once, before the loop, and reused for every row read
            // below.
            int bookIdIndex = f_2.r(cursor, "bookId");
            int chapterIdIndex = f_2.r(cursor, "chapterId");
            int chapterPositionIndex = f_2.r(cursor, "chapterPosition");
            int indexPositionIndex = f_2.r(cursor, "indexPosition");
            int chapterTitleIndex = f_2.r(cursor, "chapterTitle");
            int readTimeIndex = f_2.r(cursor, "readTime");
            int favoriteIndex = f_2.r(cursor, "favorite");
            int autoSubscribeIndex = f_2.r(cursor, "autoSubscribe");
            int favTimeIndex = f_2.r(cursor, "favTime");
            int isGiveIndex = f_2.r(cursor, "isGive");
            int uidIndex = f_2.r(cursor, "uid");
            int badgeTextIndex = f_2.r(cursor, "badgeText");
            int badgeColorIndex = f_2.r(cursor, "badgeColor");
            int firstChapterIdIndex = f_2.r(cursor, "firstChapterId");
            // second bookId column of the result
            int joinedBookIdIndex = f_2.r(cursor, "bookId:1");
            int nameIndex = f_2.r(cursor, "name");
            int chapterCountIndex = f_2.r(cursor, "chapterCount");
            int authorNameIndex = f_2.r(cursor, "authorName");
            int authorIdIndex = f_2.r(cursor, "authorId");
            int captionIndex = f_2.r(cursor, "caption");
            int shortCaptionIndex = f_2.r(cursor, "shortCaption");
            int categoryIndex = f_2.r(cursor, "category");
            int subcategoryIndex = f_2.r(cursor, "subcategory");
            int lastChapterIdIndex = f_2.r(cursor, "lastChapterId");
            int lastChapterTitleIndex = f_2.r(cursor, "lastChapterTitle");
            int chapterUpdateTimeIndex = f_2.r(cursor, "chapterUpdateTime");
            int voteNumberIndex = f_2.r(cursor, "voteNumber");
            int readNumberIndex = f_2.r(cursor, "readNumber");
            int statusIndex = f_2.r(cursor, "status");
            int labelIndex = f_2.r(cursor, "label");
            int tagsIndex = f_2.r(cursor, "tags");
            int wordCountIndex = f_2.r(cursor, "wordCount");
            int sectionIdIndex = f_2.r(cursor, "sectionId");
            int entireSubscribeIndex = f_2.r(cursor, "entireSubscribe");
            int bookUpdateTimeIndex = f_2.r(cursor, "bookUpdateTime");
            int chapterLatestUpdateIndex = f_2.r(cursor, "chapterLatestUpdate");
            int evaluationIndex = f_2.r(cursor, "evaluation");
            int bookUpdateStateIndex = f_2.r(cursor, "bookUpdateState");
            int scoreIndex = f_2.r(cursor, "score");
            int bookTagIndex = f_2.r(cursor, "bookTag");
            int createTimeIndex = f_2.r(cursor, "createTime");
            int copyrightIndex = f_2.r(cursor, "copyright");
            int isOriginalIndex = f_2.r(cursor, "isOriginal");
            int ageClassIndex = f_2.r(cursor, "ageClass");
            int authorHomeLinkIndex = f_2.r(cursor, "authorHomeLink");
            int totalPvIndex = f_2.r(cursor, "totalPv");
            int vipBookLabelIndex = f_2.r(cursor, "vipBookLabel");
            int bookVipIndex = f_2.r(cursor, "bookVip");
            int isVipPreemptIndex = f_2.r(cursor, "isVipPreempt");
            int vertIndex = f_2.r(cursor, "vert");
            int horzIndex = f_2.r(cursor, "horz");
            // Presized to the row count so adding every row needs no regrowth.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only text columns are null-checked and may come out null; integer, long and
                // float columns are read directly. Stored ints become booleans when non-zero, so a
                // favorite value of 2 reads as true just like 1.
                String chapterTitle = cursor.isNull(chapterTitleIndex) ? null : cursor.getString(chapterTitleIndex);
                // Book fields go into BookInfo in its constructor order, starting from the first
                // bookId column, while the second bookId column is the BookshelfItem's second
                // argument. A BookCover is built when at least one of vert or horz is non-null, so
                // vert set and horz NULL gives a cover whose second value is null.
                BookshelfItem bookshelfItem = new BookshelfItem(new BookInfo(cursor.getInt(bookIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(chapterCountIndex), cursor.isNull(authorNameIndex) ? null : cursor.getString(authorNameIndex), cursor.getInt(authorIdIndex), (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) ? null : new BookCover(cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex), cursor.isNull(horzIndex) ? null : cursor.getString(horzIndex)), cursor.isNull(captionIndex) ? null : cursor.getString(captionIndex), cursor.isNull(shortCaptionIndex) ? null : cursor.getString(shortCaptionIndex), cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex), cursor.isNull(subcategoryIndex) ? null : cursor.getString(subcategoryIndex), cursor.getInt(lastChapterIdIndex), cursor.isNull(lastChapterTitleIndex) ? null : cursor.getString(lastChapterTitleIndex), cursor.getLong(chapterUpdateTimeIndex), cursor.getInt(voteNumberIndex), cursor.getInt(readNumberIndex), cursor.getInt(statusIndex), cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex), cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex), cursor.getInt(wordCountIndex), cursor.getInt(sectionIdIndex), cursor.getInt(entireSubscribeIndex) != 0, cursor.getLong(bookUpdateTimeIndex), cursor.getLong(chapterLatestUpdateIndex), cursor.isNull(evaluationIndex) ? null : cursor.getString(evaluationIndex), cursor.getInt(bookUpdateStateIndex) != 0, cursor.getFloat(scoreIndex), cursor.isNull(bookTagIndex) ? null : cursor.getString(bookTagIndex), cursor.getLong(createTimeIndex), cursor.isNull(copyrightIndex) ? null : cursor.getString(copyrightIndex), cursor.getInt(isOriginalIndex), cursor.isNull(ageClassIndex) ? null : cursor.getString(ageClassIndex), cursor.isNull(authorHomeLinkIndex) ? null : cursor.getString(authorHomeLinkIndex), cursor.isNull(totalPvIndex) ? null : cursor.getString(totalPvIndex), cursor.getInt(vipBookLabelIndex), cursor.getInt(bookVipIndex), cursor.getInt(isVipPreemptIndex)), cursor.getInt(joinedBookIdIndex), cursor.getInt(chapterIdIndex), cursor.getInt(chapterPositionIndex), cursor.getInt(indexPositionIndex), chapterTitle, cursor.getLong(readTimeIndex), cursor.getInt(favoriteIndex) != 0, cursor.getInt(autoSubscribeIndex) != 0, cursor.getLong(favTimeIndex), cursor.getInt(isGiveIndex), cursor.getInt(uidIndex), cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex), cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex), cursor.getInt(firstChapterIdIndex));
                arrayList.add(bookshelfItem);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Yields the user's 50 most recently read rows, newest readTime first, skipping rows whose
     * chapterId is 0 or below. The limit is bound as the second argument rather than written into
     * the SQL. The query goes to BookshelfQuery with this dao and is not released here.
     */
    @Override
    public final Flowable observeRecentByUid(int uid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from extend_book where chapterId > 0 and uid=? order by readTime desc limit ?", 2);
        query.bindLong(1, uid);
        query.bindLong(2, 50);
        return RxRoom.createFlowable(this.database, false, new String[]{"extend_book"}, new BookshelfQuery(this, query));
    }
}
