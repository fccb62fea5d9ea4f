/*
 * Supplies Room with the insert SQL for shelf_op and binds a ShelfOp's fields to its four
 * placeholders in column order: id, bookId, uid, op.
 */
package bookshelf;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import app.entity.ShelfOp;

public final class ShelfOpInsertAdapter extends EntityInsertionAdapter {
    public ShelfOpInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement and throw.
        return "INSERT OR ABORT INTO `shelf_op` (`id`,`bookId`,`uid`,`op`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ShelfOp shelfOp = (ShelfOp) obj;
        Long id = shelfOp.id;
        // A null id is bound as SQL NULL instead of a number.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, id);
        }
        statement.bindLong(2, shelfOp.bookId);
        statement.bindLong(3, shelfOp.uid);
        statement.bindLong(4, shelfOp.op);
    }
}
