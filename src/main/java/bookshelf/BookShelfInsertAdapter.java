/*
 * Turns one BookShelf entity into an INSERT OR REPLACE on book_shelf: createQuery supplies the SQL
 * naming 22 columns, and bind fills positions 1 to 22 from the entity's fields in that column
 * order. The column list, the bind positions and the columns BookShelfDaoImpl reads back must stay
 * in step.
 */
package bookshelf;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import app.entity.BookCover;
import app.entity.BookShelf;

/**
 * Room compiles the statement from createQuery and calls bind for each entity written, so bind
 * must set every position from 1 to 22.
 */
public final class BookShelfInsertAdapter extends EntityInsertionAdapter {
    public BookShelfInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that breaks a unique or primary key constraint is deleted and
        // replaced by the new one, rather than failing the insert.
        return "INSERT OR REPLACE INTO `book_shelf` (`userId`,`sectionId`,`bookStatus`,`bookUpdate`,`bookChapters`,`lastChapterId`,`lastChapterTitle`,`isGive`,`bookId`,`bookName`,`subClassName`,`badgeText`,`badgeColor`,`tId`,`folderName`,`orderFile`,`order`,`top`,`createTime`,`bookUpdateState`,`vert`,`horz`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object object) {
        // The cast expects a BookShelf; any other object makes it throw ClassCastException.
        BookShelf entity = (BookShelf) object;
        stmt.bindLong(1, entity.userId);
        stmt.bindLong(2, entity.sectionId);
        stmt.bindLong(3, entity.bookStatus);
        stmt.bindLong(4, entity.bookUpdate);
        stmt.bindLong(5, entity.bookChapters);
        stmt.bindLong(6, entity.lastChapterId);
        if (entity.lastChapterTitle == null)
            stmt.bindNull(7);
        else
            stmt.bindString(7, entity.lastChapterTitle);
        stmt.bindLong(8, entity.isGive);
        stmt.bindLong(9, entity.bookId);
        if (entity.bookName == null)
            stmt.bindNull(10);
        else
            stmt.bindString(10, entity.bookName);
        if (entity.subClassName == null)
            stmt.bindNull(11);
        else
            stmt.bindString(11, entity.subClassName);
        if (entity.badgeText == null)
            stmt.bindNull(12);
        else
            stmt.bindString(12, entity.badgeText);
        if (entity.badgeColor == null)
            stmt.bindNull(13);
        else
            stmt.bindString(13, entity.badgeColor);
        if (entity.tId == null)
            stmt.bindNull(14);
        else
            stmt.bindString(14, entity.tId);
        if (entity.folderName == null)
            stmt.bindNull(15);
        else
            stmt.bindString(15, entity.folderName);
        stmt.bindDouble(16, entity.orderFile);
        stmt.bindDouble(17, entity.order);
        stmt.bindLong(18, entity.top);
        stmt.bindLong(19, entity.createTime);
        // The boolean is stored as 1 or 0, which the readers turn back into true through their
        // non-zero test.
        stmt.bindLong(20, entity.bookUpdateState ? 1L : 0L);
        // The cover is split into the vert and horz columns, so a null cover writes NULL to both.
        // On read it comes back as a null cover, and so does a cover whose two parts are both
        // null.
        BookCover bookCover = entity.bookCover;
        if (bookCover != null) {
            if (bookCover.vert == null)
                stmt.bindNull(21);
            else
                stmt.bindString(21, bookCover.vert);
            if (bookCover.horz == null)
                stmt.bindNull(22);
            else
                stmt.bindString(22, bookCover.horz);
        } else {
            stmt.bindNull(21);
            stmt.bindNull(22);
        }
    }
}
