/*
 * Serves as the Callable behind the Flowable from ExtendBookDaoImpl.observeByBookAndUid. Each call
 * runs the stored query against the dao's database and maps the first result row into a
 * BookshelfItem, or returns null when there is no row. Room calls it again whenever extend_book
 * changes, so the same bound query is reused and stays tied to one book and user for the
 * Flowable's lifetime. The cursor is closed after each call, while the query is released only in
 * finalize. Column values are read into locals first and then assembled innermost first:
 * BookCover, then BookInfo, then BookshelfItem.
 */
package bookshelf;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.BookCover;
import app.entity.BookInfo;
import app.entity.BookshelfItem;

import java.util.concurrent.Callable;

public final class ExtendBookFetcher implements Callable<BookshelfItem> {
    /**
     * Bound by the dao before construction and never rebound here; every call re-executes it with
     * the same arguments.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Held only to reach the dao's database field.
     */
    public final ExtendBookDaoImpl dao;

    public ExtendBookFetcher(ExtendBookDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    // Releases the query once the fetcher is collected.
    @Override
    public final void finalize() {
        this.statement.release();
    }

    /**
     * Runs once per re-query, with no assertNotMainThread check of its own. Only the first row is
     * read, so if several rows share the bookId and uid the rest are ignored.
     */
    @Override
    public final BookshelfItem call() throws Exception {
        // Declared up front and assigned inside the row branch; each text local becomes null when
        // its column is NULL.
        String badgeText;
        boolean favorite;
        String chapterTitle;
        String badgeColor;
        String name;
        String authorName;
        String caption;
        String shortCaption;
        String category;
        String subcategory;
        String lastChapterTitle;
        String label;
        String tags;
        boolean entireSubscribe;
        boolean bookUpdateState;
        String evaluation;
        String bookTag;
        String copyright;
        String ageClass;
        String authorHomeLink;
        String totalPv;
        BookCover bookCover;
        // A fresh cursor is opened on every call; it is closed in the finally block below while
        // the statement stays held for later calls.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // These positions are recomputed on each call and then used only for the single row
            // read below.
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
            // Stays null when the result is empty, and that null becomes the return value.
            BookshelfItem bookshelfItem = null;
            // moveToFirst is false for an empty result, which skips all mapping; otherwise only
            // the first row is mapped.
            if (cursor.moveToFirst()) {
                int chapterId = cursor.getInt(chapterIdIndex);
                int chapterPosition = cursor.getInt(chapterPositionIndex);
                int indexPosition = cursor.getInt(indexPositionIndex);
                if (cursor.isNull(chapterTitleIndex)) {
                    chapterTitle = null;
                } else {
                    chapterTitle = cursor.getString(chapterTitleIndex);
                }
                long readTime = cursor.getLong(readTimeIndex);
                // Stored int flag: any non-zero value counts as true, so 1 and 2 both give
                // favorite true.
                favorite = cursor.getInt(favoriteIndex) != 0;
                boolean autoSubscribe = cursor.getInt(autoSubscribeIndex) != 0;
                long favTime = cursor.getLong(favTimeIndex);
                int isGive = cursor.getInt(isGiveIndex);
                int uid = cursor.getInt(uidIndex);
                if (cursor.isNull(badgeTextIndex)) {
                    badgeText = null;
                } else {
                    badgeText = cursor.getString(badgeTextIndex);
                }
                if (cursor.isNull(badgeColorIndex)) {
                    badgeColor = null;
                } else {
                    badgeColor = cursor.getString(badgeColorIndex);
                }
                int firstChapterId = cursor.getInt(firstChapterIdIndex);
                // The second bookId column goes to the BookshelfItem, while the first, read next,
                // goes to BookInfo; swapping them would change which id each object carries.
                int joinedBookId = cursor.getInt(joinedBookIdIndex);
                int bookId = cursor.getInt(bookIdIndex);
                if (cursor.isNull(nameIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameIndex);
                }
                int chapterCount = cursor.getInt(chapterCountIndex);
                if (cursor.isNull(authorNameIndex)) {
                    authorName = null;
                } else {
                    authorName = cursor.getString(authorNameIndex);
                }
                int authorId = cursor.getInt(authorIdIndex);
                if (cursor.isNull(captionIndex)) {
                    caption = null;
                } else {
                    caption = cursor.getString(captionIndex);
                }
                if (cursor.isNull(shortCaptionIndex)) {
                    shortCaption = null;
                } else {
                    shortCaption = cursor.getString(shortCaptionIndex);
                }
                if (cursor.isNull(categoryIndex)) {
                    category = null;
                } else {
                    category = cursor.getString(categoryIndex);
                }
                if (cursor.isNull(subcategoryIndex)) {
                    subcategory = null;
                } else {
                    subcategory = cursor.getString(subcategoryIndex);
                }
                int lastChapterId = cursor.getInt(lastChapterIdIndex);
                if (cursor.isNull(lastChapterTitleIndex)) {
                    lastChapterTitle = null;
                } else {
                    lastChapterTitle = cursor.getString(lastChapterTitleIndex);
                }
                long chapterUpdateTime = cursor.getLong(chapterUpdateTimeIndex);
                int voteNumber = cursor.getInt(voteNumberIndex);
                int readNumber = cursor.getInt(readNumberIndex);
                int status = cursor.getInt(statusIndex);
                if (cursor.isNull(labelIndex)) {
                    label = null;
                } else {
                    label = cursor.getString(labelIndex);
                }
                if (cursor.isNull(tagsIndex)) {
                    tags = null;
                } else {
                    tags = cursor.getString(tagsIndex);
                }
                int wordCount = cursor.getInt(wordCountIndex);
                int sectionId = cursor.getInt(sectionIdIndex);
                // Same non-zero rule as favorite, written out as a branch.
                if (cursor.getInt(entireSubscribeIndex) != 0) {
                    entireSubscribe = true;
                } else {
                    entireSubscribe = false;
                }
                long bookUpdateTime = cursor.getLong(bookUpdateTimeIndex);
                long chapterLatestUpdate = cursor.getLong(chapterLatestUpdateIndex);
                if (cursor.isNull(evaluationIndex)) {
                    evaluation = null;
                } else {
                    evaluation = cursor.getString(evaluationIndex);
                }
                bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0;
                // Read as a float, the only non-integer number among these columns.
                float score = cursor.getFloat(scoreIndex);
                if (cursor.isNull(bookTagIndex)) {
                    bookTag = null;
                } else {
                    bookTag = cursor.getString(bookTagIndex);
                }
                long createTime = cursor.getLong(createTimeIndex);
                if (cursor.isNull(copyrightIndex)) {
                    copyright = null;
                } else {
                    copyright = cursor.getString(copyrightIndex);
                }
                int isOriginal = cursor.getInt(isOriginalIndex);
                if (cursor.isNull(ageClassIndex)) {
                    ageClass = null;
                } else {
                    ageClass = cursor.getString(ageClassIndex);
                }
                if (cursor.isNull(authorHomeLinkIndex)) {
                    authorHomeLink = null;
                } else {
                    authorHomeLink = cursor.getString(authorHomeLinkIndex);
                }
                if (cursor.isNull(totalPvIndex)) {
                    totalPv = null;
                } else {
                    totalPv = cursor.getString(totalPvIndex);
                }
                int vipBookLabel = cursor.getInt(vipBookLabelIndex);
                int bookVip = cursor.getInt(bookVipIndex);
                int isVipPreempt = cursor.getInt(isVipPreemptIndex);
                // Both image columns are read before deciding on a cover, so a row with only horz
                // set still gets a BookCover with a null vert.
                String vert = cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex);
                String horz = cursor.isNull(horzIndex) ? null : cursor.getString(horzIndex);
                // No cover when both image columns are empty
                if (vert == null && horz == null) {
                    bookCover = null;
                } else {
                    bookCover = new BookCover(vert, horz);
                }
                // Arguments follow the BookInfo constructor order. Keep this list aligned with
                // ExtendBookDaoImpl.getFavoritesByUid, which builds the same objects from the same
                // columns inline.
                BookInfo bookInfo = new BookInfo(bookId, name, chapterCount, authorName, authorId, bookCover, caption, shortCaption, category, subcategory, lastChapterId, lastChapterTitle, chapterUpdateTime, voteNumber, readNumber, status, label, tags, wordCount, sectionId, entireSubscribe, bookUpdateTime, chapterLatestUpdate, evaluation, bookUpdateState, score, bookTag, createTime, copyright, isOriginal, ageClass, authorHomeLink, totalPv, vipBookLabel, bookVip, isVipPreempt);
                // joinedBookId is passed second, and the remaining values follow the order the row
                // fields were read above.
                bookshelfItem = new BookshelfItem(bookInfo, joinedBookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe, favTime, isGive, uid, badgeText, badgeColor, firstChapterId);
            }
            return bookshelfItem;
        } finally {
            // Only the cursor is closed here. The statement is released in finalize because later
            // calls from the Flowable still need it bound.
            cursor.close();
        }
    }
}
