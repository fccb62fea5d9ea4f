package bookshelf;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Flowable;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elritix.data.database.AppDatabase;

import app.entity.BookCover;
import app.entity.BookInfo;
import app.entity.BookshelfItem;

import java.util.ArrayList;

/**
 * Reads extend_book rows, and every query is filtered by uid. The row mapping here must stay in
 * step with ExtendBookFetcher.
 */
public final class ExtendBookDaoImpl implements ExtendBookDao {
    public final RoomDatabase database;

    public ExtendBookDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
    }

    @Override
    public final Flowable observeByBookAndUid(int uid, int bookId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from extend_book where bookId=? and uid = ?", 2);
        query.bindLong(1, bookId);
        query.bindLong(2, uid);
        return RxRoom.createFlowable(this.database, false, new String[]{"extend_book"}, new ExtendBookFetcher(this, query));
    }

    @Override
    public final ArrayList getFavoritesByUid(int uid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from extend_book where favorite = 1 and uid=? order by readTime asc, favTime asc", 1);
        query.bindLong(1, uid);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId");
            int chapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId");
            int chapterPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition");
            int indexPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition");
            int chapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle");
            int readTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readTime");
            int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            int autoSubscribeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoSubscribe");
            int favTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favTime");
            int isGiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isGive");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int badgeTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeText");
            int badgeColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badgeColor");
            int firstChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstChapterId");
            // second bookId column of the result
            int joinedBookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId:1");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int chapterCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterCount");
            int authorNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
            int authorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
            int captionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            int shortCaptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortCaption");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int subcategoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subcategory");
            int lastChapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterId");
            int lastChapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChapterTitle");
            int chapterUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterUpdateTime");
            int voteNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voteNumber");
            int readNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readNumber");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int wordCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wordCount");
            int sectionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sectionId");
            int entireSubscribeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entireSubscribe");
            int bookUpdateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateTime");
            int chapterLatestUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterLatestUpdate");
            int evaluationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "evaluation");
            int bookUpdateStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookUpdateState");
            int scoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "score");
            int bookTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookTag");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int copyrightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
            int isOriginalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isOriginal");
            int ageClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageClass");
            int authorHomeLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authorHomeLink");
            int totalPvIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalPv");
            int vipBookLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipBookLabel");
            int bookVipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookVip");
            int isVipPreemptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVipPreempt");
            int vertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vert");
            int horzIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horz");
            // The list is presized to the row count. moveToNext starts from before the first row,
            // so each row is visited exactly once.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String chapterTitle = cursor.isNull(chapterTitleIndex) ? null : cursor.getString(chapterTitleIndex);
                // This mapping mirrors ExtendBookFetcher.call(): BookInfo takes bookId and
                // BookshelfItem takes bookId:1. A cover is built only when vert or horz is
                // non-null, and any nonzero int becomes true. A change to one mapping must be made
                // in both.
                BookshelfItem bookshelfItem = new BookshelfItem(new BookInfo(cursor.getInt(bookIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(chapterCountIndex), cursor.isNull(authorNameIndex) ? null : cursor.getString(authorNameIndex), cursor.getInt(authorIdIndex), (cursor.isNull(vertIndex) && cursor.isNull(horzIndex)) ? null : new BookCover(cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex), cursor.isNull(horzIndex) ? null : cursor.getString(horzIndex)), cursor.isNull(captionIndex) ? null : cursor.getString(captionIndex), cursor.isNull(shortCaptionIndex) ? null : cursor.getString(shortCaptionIndex), cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex), cursor.isNull(subcategoryIndex) ? null : cursor.getString(subcategoryIndex), cursor.getInt(lastChapterIdIndex), cursor.isNull(lastChapterTitleIndex) ? null : cursor.getString(lastChapterTitleIndex), cursor.getLong(chapterUpdateTimeIndex), cursor.getInt(voteNumberIndex), cursor.getInt(readNumberIndex), cursor.getInt(statusIndex), cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex), cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex), cursor.getInt(wordCountIndex), cursor.getInt(sectionIdIndex), cursor.getInt(entireSubscribeIndex) != 0, cursor.getLong(bookUpdateTimeIndex), cursor.getLong(chapterLatestUpdateIndex), cursor.isNull(evaluationIndex) ? null : cursor.getString(evaluationIndex), cursor.getInt(bookUpdateStateIndex) != 0, cursor.getFloat(scoreIndex), cursor.isNull(bookTagIndex) ? null : cursor.getString(bookTagIndex), cursor.getLong(createTimeIndex), cursor.isNull(copyrightIndex) ? null : cursor.getString(copyrightIndex), cursor.getInt(isOriginalIndex), cursor.isNull(ageClassIndex) ? null : cursor.getString(ageClassIndex), cursor.isNull(authorHomeLinkIndex) ? null : cursor.getString(authorHomeLinkIndex), cursor.isNull(totalPvIndex) ? null : cursor.getString(totalPvIndex), cursor.getInt(vipBookLabelIndex), cursor.getInt(bookVipIndex), cursor.getInt(isVipPreemptIndex)), cursor.getInt(joinedBookIdIndex), cursor.getInt(chapterIdIndex), cursor.getInt(chapterPositionIndex), cursor.getInt(indexPositionIndex), chapterTitle, cursor.getLong(readTimeIndex), cursor.getInt(favoriteIndex) != 0, cursor.getInt(autoSubscribeIndex) != 0, cursor.getLong(favTimeIndex), cursor.getInt(isGiveIndex), cursor.getInt(uidIndex), cursor.isNull(badgeTextIndex) ? null : cursor.getString(badgeTextIndex), cursor.isNull(badgeColorIndex) ? null : cursor.getString(badgeColorIndex), cursor.getInt(firstChapterIdIndex));
                arrayList.add(bookshelfItem);
            }
            return arrayList;
        } finally {
            // Both calls run on every path, so the cursor is closed and release() is called even when
            // mapping throws. Unlike the fetcher's statement, this query is used once and not
            // kept.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Flowable observeRecentByUid(int uid) {
        // Only rows with chapterId above zero are included, newest readTime first. The row cap is
        // a bound parameter rather than literal SQL text.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from extend_book where chapterId > 0 and uid=? order by readTime desc limit ?", 2);
        query.bindLong(1, uid);
        // At most 50 rows come back.
        query.bindLong(2, 50);
        return RxRoom.createFlowable(this.database, false, new String[]{"extend_book"}, new BookshelfQuery(this, query));
    }
}
