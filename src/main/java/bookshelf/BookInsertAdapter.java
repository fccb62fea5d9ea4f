package bookshelf;

import androidx.room.RoomDatabase;
import androidx.room.g_2;

import app.entity.BookCover;
import app.entity.BookInfo;

/**
 * Binds one BookInfo to the 37 placeholders of the statement from c(). The position of each value
 * must match the column's place in that list.
 */
public final class BookInsertAdapter extends g_2<BookInfo> {
    public BookInsertAdapter(RoomDatabase database) {
        super(database, 1);
    }

    /**
     * The column list and the placeholders both number 37. Adding a column means adding a
     * placeholder and a bind in e at the same position, and adding the column name to the reads in
     * BookDao.
     */
    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `book` (`bookId`,`name`,`chapterCount`,`authorName`,`authorId`,`caption`,`shortCaption`,`category`,`subcategory`,`lastChapterId`,`lastChapterTitle`,`chapterUpdateTime`,`voteNumber`,`readNumber`,`status`,`label`,`tags`,`wordCount`,`sectionId`,`entireSubscribe`,`bookUpdateTime`,`chapterLatestUpdate`,`evaluation`,`bookUpdateState`,`score`,`bookTag`,`createTime`,`copyright`,`isOriginal`,`ageClass`,`authorHomeLink`,`totalPv`,`vipBookLabel`,`bookVip`,`isVipPreempt`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(a1.f_2 statement, BookInfo book) {
        // int fields are widened to long before binding, which keeps every int value exact,
        // negatives included.
        statement.I(1, (long) book.bookId);
        if (book.name == null) {
            statement.k0(2);
        } else {
            statement.r(2, book.name);
        }

        statement.I(3, (long) book.chapterCount);
        if (book.authorName == null) {
            statement.k0(4);
        } else {
            statement.r(4, book.authorName);
        }

        statement.I(5, (long) book.authorId);
        if (book.caption == null) {
            statement.k0(6);
        } else {
            statement.r(6, book.caption);
        }

        if (book.shortCaption == null) {
            statement.k0(7);
        } else {
            statement.r(7, book.shortCaption);
        }

        if (book.category == null) {
            statement.k0(8);
        } else {
            statement.r(8, book.category);
        }

        if (book.subcategory == null) {
            statement.k0(9);
        } else {
            statement.r(9, book.subcategory);
        }

        statement.I(10, (long) book.lastChapterId);
        if (book.lastChapterTitle == null) {
            statement.k0(11);
        } else {
            statement.r(11, book.lastChapterTitle);
        }

        statement.I(12, book.chapterUpdateTime);
        statement.I(13, (long) book.voteNumber);
        statement.I(14, (long) book.readNumber);
        statement.I(15, (long) book.status);
        if (book.label == null) {
            statement.k0(16);
        } else {
            statement.r(16, book.label);
        }

        if (book.tags == null) {
            statement.k0(17);
        } else {
            statement.r(17, book.tags);
        }

        statement.I(18, (long) book.wordCount);
        statement.I(19, (long) book.sectionId);
        // Booleans are written as 1 or 0, and BookDao reads any non-zero value back as true.
        statement.I(20, book.entireSubscribe ? 1L : 0L);
        statement.I(21, book.bookUpdateTime);
        statement.I(22, book.chapterLatestUpdate);
        if (book.evaluation == null) {
            statement.k0(23);
        } else {
            statement.r(23, book.evaluation);
        }

        statement.I(24, book.bookUpdateState ? 1L : 0L);
        // The float score is widened to double, which loses nothing, so BookDao's getFloat returns
        // the original value.
        statement.v(25, (double) book.score);
        if (book.bookTag == null) {
            statement.k0(26);
        } else {
            statement.r(26, book.bookTag);
        }

        statement.I(27, book.createTime);
        if (book.copyright == null) {
            statement.k0(28);
        } else {
            statement.r(28, book.copyright);
        }

        statement.I(29, (long) book.isOriginal);
        if (book.ageClass == null) {
            statement.k0(30);
        } else {
            statement.r(30, book.ageClass);
        }

        if (book.authorHomeLink == null) {
            statement.k0(31);
        } else {
            statement.r(31, book.authorHomeLink);
        }

        if (book.totalPv == null) {
            statement.k0(32);
        } else {
            statement.r(32, book.totalPv);
        }

        statement.I(33, (long) book.vipBookLabel);
        statement.I(34, (long) book.bookVip);
        statement.I(35, (long) book.isVipPreempt);
        // The cover is flattened into positions 36 and 37. With no cover both are left null, the
        // same as a cover whose two fields are null, and BookDao reads either case back as a null
        // cover.
        BookCover cover = book.bookCover;
        if (cover != null) {
            if (cover.vert == null) {
                statement.k0(36);
            } else {
                statement.r(36, cover.vert);
            }

            if (cover.horz == null) {
                statement.k0(37);
            } else {
                statement.r(37, cover.horz);
            }
        } else {
            statement.k0(36);
            statement.k0(37);
        }

    }
}
