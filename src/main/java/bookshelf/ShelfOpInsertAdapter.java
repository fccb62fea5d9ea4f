package bookshelf;

import a1.f_2;

import androidx.room.RoomDatabase;
import androidx.room.g_2;

import app.entity.ShelfOp;

public final class ShelfOpInsertAdapter extends g_2 {
    public ShelfOpInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 1);
    }

    @Override
    public final String c() {
        // With OR ABORT, a constraint conflict fails this statement with an error instead of
        // replacing the existing row.
        return "INSERT OR ABORT INTO `shelf_op` (`id`,`bookId`,`uid`,`op`) VALUES (?,?,?,?)";
    }

    @Override
    public final void e(f_2 statement, Object obj) {
        ShelfOp shelfOp = (ShelfOp) obj;
        Long id = shelfOp.id;
        // id is the only field checked for null. bookId, uid and op are bound as they are.
        if (id == null) {
            statement.k0(1);
        } else {
            statement.I(1, id);
        }
        statement.I(2, shelfOp.bookId);
        statement.I(3, shelfOp.uid);
        statement.I(4, shelfOp.op);
    }
}
