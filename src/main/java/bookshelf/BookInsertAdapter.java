/*
 * Turns a BookInfo into one row of the book table for Room's insertion adapter. createQuery
 * supplies an INSERT OR REPLACE statement naming 37 columns, and bind fills parameters 1 to 37 in
 * that same column order from the object's fields. Nullable text goes in as NULL, booleans as 1 or
 * 0, and the float score as a double. The nested BookCover is flattened into the vert and horz
 * columns.
 */
package bookshelf;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import app.entity.BookCover;
import app.entity.BookInfo;

/**
 * The base adapter pairs the SQL from createQuery with bind for each entity it inserts. BookDao's
 * insertBook is where an instance is used.
 */
public final class BookInsertAdapter extends EntityInsertionAdapter<BookInfo> {
    public BookInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `book` (`bookId`,`name`,`chapterCount`,`authorName`,`authorId`,`caption`,`shortCaption`,`category`,`subcategory`,`lastChapterId`,`lastChapterTitle`,`chapterUpdateTime`,`voteNumber`,`readNumber`,`status`,`label`,`tags`,`wordCount`,`sectionId`,`entireSubscribe`,`bookUpdateTime`,`chapterLatestUpdate`,`evaluation`,`bookUpdateState`,`score`,`bookTag`,`createTime`,`copyright`,`isOriginal`,`ageClass`,`authorHomeLink`,`totalPv`,`vipBookLabel`,`bookVip`,`isVipPreempt`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, BookInfo book) {
        statement.bindLong(1, (long) book.bookId);
        if (book.name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, book.name);
        }

        statement.bindLong(3, (long) book.chapterCount);
        if (book.authorName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, book.authorName);
        }

        statement.bindLong(5, (long) book.authorId);
        if (book.caption == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, book.caption);
        }

        if (book.shortCaption == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, book.shortCaption);
        }

        if (book.category == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, book.category);
        }

        if (book.subcategory == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, book.subcategory);
        }

        statement.bindLong(10, (long) book.lastChapterId);
        if (book.lastChapterTitle == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, book.lastChapterTitle);
        }

        statement.bindLong(12, book.chapterUpdateTime);
        statement.bindLong(13, (long) book.voteNumber);
        statement.bindLong(14, (long) book.readNumber);
        statement.bindLong(15, (long) book.status);
        if (book.label == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, book.label);
        }

        if (book.tags == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, book.tags);
        }

        statement.bindLong(18, (long) book.wordCount);
        statement.bindLong(19, (long) book.sectionId);
        // Booleans become 1 or 0. BookDao reads any nonzero value back as true.
        statement.bindLong(20, book.entireSubscribe ? 1L : 0L);
        statement.bindLong(21, book.bookUpdateTime);
        statement.bindLong(22, book.chapterLatestUpdate);
        if (book.evaluation == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, book.evaluation);
        }

        statement.bindLong(24, book.bookUpdateState ? 1L : 0L);
        // Widening the float score to double loses nothing. BookDao narrows it back with getFloat.
        statement.bindDouble(25, (double) book.score);
        if (book.bookTag == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, book.bookTag);
        }

        statement.bindLong(27, book.createTime);
        if (book.copyright == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, book.copyright);
        }

        statement.bindLong(29, (long) book.isOriginal);
        if (book.ageClass == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, book.ageClass);
        }

        if (book.authorHomeLink == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, book.authorHomeLink);
        }

        if (book.totalPv == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, book.totalPv);
        }

        statement.bindLong(33, (long) book.vipBookLabel);
        statement.bindLong(34, (long) book.bookVip);
        statement.bindLong(35, (long) book.isVipPreempt);
        // A null cover writes NULL to both vert and horz, the same as a cover whose two fields are
        // null. BookDao maps both cases back to a null cover.
        BookCover cover = book.bookCover;
        if (cover != null) {
            if (cover.vert == null) {
                statement.bindNull(36);
            } else {
                statement.bindString(36, cover.vert);
            }

            if (cover.horz == null) {
                statement.bindNull(37);
            } else {
                statement.bindString(37, cover.horz);
            }
        } else {
            statement.bindNull(36);
            statement.bindNull(37);
        }

    }
}
