package bookshelf;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.BookCover;
import app.entity.BookInfo;
import app.entity.BookshelfItem;

import java.util.concurrent.Callable;

/**
 * Reads at most one extend_book row for the statement it was given and maps it into a
 * BookshelfItem. The statement is bound by the caller and kept by the fetcher; call() never
 * invokes release() on it, so repeated calls reuse the same bound statement.
 */
public final class ExtendBookFetcher implements Callable<BookshelfItem> {
    public final RoomSQLiteQuery statement;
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
     * Returns null when the query yields no row. Only the first row is mapped and any further rows
     * are ignored. The cursor is closed in finally, so it is closed even when a getter throws,
     * while the statement stays open for the next call.
     */
    @Override
    public final BookshelfItem call() throws Exception {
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
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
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
            BookshelfItem bookshelfItem = null;
            // moveToFirst is false on an empty result, which leaves bookshelfItem null.
            if (cursor.moveToFirst()) {
                int chapterId = cursor.getInt(chapterIdIndex);
                int chapterPosition = cursor.getInt(chapterPositionIndex);
                int indexPosition = cursor.getInt(indexPositionIndex);
                // Only text columns are checked with isNull. Numeric columns go into primitives,
                // so a missing value there can never come out as null.
                if (cursor.isNull(chapterTitleIndex)) {
                    chapterTitle = null;
                } else {
                    chapterTitle = cursor.getString(chapterTitleIndex);
                }
                long readTime = cursor.getLong(readTimeIndex);
                // Any nonzero integer counts as true, not only 1. For example, a stored 2 also
                // reads as favorite.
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
                // joinedBookId, read from bookId:1, goes to BookshelfItem, and bookId goes to
                // BookInfo. Swapping these two indexes compiles but feeds each object the other
                // column.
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
                // vert and horz are read once into locals, so the both-null test below sees the
                // same values that are passed to BookCover.
                String vert = cursor.isNull(vertIndex) ? null : cursor.getString(vertIndex);
                String horz = cursor.isNull(horzIndex) ? null : cursor.getString(horzIndex);
                // No cover when both image columns are empty
                if (vert == null && horz == null) {
                    bookCover = null;
                } else {
                    // Built when at least one side is non-null, so a BookCover can still hold one
                    // null image.
                    bookCover = new BookCover(vert, horz);
                }
                // Arguments are positional and must match the BookInfo constructor order exactly.
                // Many neighbours share a type (int, long, String), so a swapped pair compiles
                // without error.
                BookInfo bookInfo = new BookInfo(bookId, name, chapterCount, authorName, authorId, bookCover, caption, shortCaption, category, subcategory, lastChapterId, lastChapterTitle, chapterUpdateTime, voteNumber, readNumber, status, label, tags, wordCount, sectionId, entireSubscribe, bookUpdateTime, chapterLatestUpdate, evaluation, bookUpdateState, score, bookTag, createTime, copyright, isOriginal, ageClass, authorHomeLink, totalPv, vipBookLabel, bookVip, isVipPreempt);
                // Same positional rule as for BookInfo. Several int and String arguments sit side
                // by side.
                bookshelfItem = new BookshelfItem(bookInfo, joinedBookId, chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite, autoSubscribe, favTime, isGive, uid, badgeText, badgeColor, firstChapterId);
            }
            return bookshelfItem;
        } finally {
            cursor.close();
        }
    }
}
