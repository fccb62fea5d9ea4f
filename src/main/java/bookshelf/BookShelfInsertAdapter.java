package bookshelf;

import androidx.room.RoomDatabase;

import app.entity.BookCover;
import app.entity.BookShelf;

/**
 * Writes one BookShelf per call into book_shelf. The 22 columns in c() and the 22 binds in e()
 * must stay in the same order, and in step with the readers in BookShelfDaoImpl.
 */
public final class BookShelfInsertAdapter extends androidx.room.g_2 {
    public BookShelfInsertAdapter(RoomDatabase database) {
        super(database, 1);
    }

    @Override
    public final String c() {
        // With OR REPLACE, a clash on a unique or primary key deletes the old row and inserts this
        // one, so the write never fails on a duplicate key.
        return "INSERT OR REPLACE INTO `book_shelf` (`userId`,`sectionId`,`bookStatus`,`bookUpdate`,`bookChapters`,`lastChapterId`,`lastChapterTitle`,`isGive`,`bookId`,`bookName`,`subClassName`,`badgeText`,`badgeColor`,`tId`,`folderName`,`orderFile`,`order`,`top`,`createTime`,`bookUpdateState`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(a1.f_2 stmt, Object object) {
        // The cast assumes a BookShelf, and any other object fails with ClassCastException.
        BookShelf entity = (BookShelf) object;
        stmt.I(1, entity.userId);
        stmt.I(2, entity.sectionId);
        stmt.I(3, entity.bookStatus);
        stmt.I(4, entity.bookUpdate);
        stmt.I(5, entity.bookChapters);
        stmt.I(6, entity.lastChapterId);
        // Each nullable string takes its own branch, so r is reached only with a non-null value.
        if (entity.lastChapterTitle == null)
            stmt.k0(7);
        else
            stmt.r(7, entity.lastChapterTitle);
        stmt.I(8, entity.isGive);
        stmt.I(9, entity.bookId);
        if (entity.bookName == null)
            stmt.k0(10);
        else
            stmt.r(10, entity.bookName);
        if (entity.subClassName == null)
            stmt.k0(11);
        else
            stmt.r(11, entity.subClassName);
        if (entity.badgeText == null)
            stmt.k0(12);
        else
            stmt.r(12, entity.badgeText);
        if (entity.badgeColor == null)
            stmt.k0(13);
        else
            stmt.r(13, entity.badgeColor);
        if (entity.tId == null)
            stmt.k0(14);
        else
            stmt.r(14, entity.tId);
        if (entity.folderName == null)
            stmt.k0(15);
        else
            stmt.r(15, entity.folderName);
        stmt.v(16, entity.orderFile);
        stmt.v(17, entity.order);
        stmt.I(18, entity.top);
        stmt.I(19, entity.createTime);
        // The boolean is stored as 1 or 0. The readers treat any nonzero value as true.
        stmt.I(20, entity.bookUpdateState ? 1L : 0L);
        // A null cover takes the k0 path for both 21 and 22, the same path a null vert or horz
        // takes. Reading back, a row where both are NULL gives a null cover, not a BookCover with
        // two null sides.
        BookCover bookCover = entity.bookCover;
        if (bookCover != null) {
            if (bookCover.vert == null)
                stmt.k0(21);
            else
                stmt.r(21, bookCover.vert);
            if (bookCover.horz == null)
                stmt.k0(22);
            else
                stmt.r(22, bookCover.horz);
        } else {
            stmt.k0(21);
            stmt.k0(22);
        }
    }
}
