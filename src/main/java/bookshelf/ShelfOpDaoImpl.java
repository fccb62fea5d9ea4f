package bookshelf;

import a1.f_2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.entity.ShelfOp;

public final class ShelfOpDaoImpl implements ShelfOpDao {
    public final RoomDatabase database;
    public final ShelfOpDeleteStatement deleteStatement;
    public final ShelfOpInsertAdapter insertStatement;
    public final ShelfOpUpdateStatement updateStatement;

    public ShelfOpDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertStatement = new ShelfOpInsertAdapter(roomDatabase);
        this.updateStatement = new ShelfOpUpdateStatement(roomDatabase);
        this.deleteStatement = new ShelfOpDeleteStatement(roomDatabase);
    }

    /**
     * The statement is taken before c() and handed back with d() in finally, after l(), so it is
     * returned even when t() throws. q() is reached only if t() completed.
     */
    @Override
    public final void deleteById(int id) {
        this.database.b();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteStatement;
        f_2 statement = sharedSQLiteStatement.a();
        statement.I(1, id);
        this.database.c();
        try {
            statement.t();
            this.database.q();
        } finally {
            this.database.l();
            sharedSQLiteStatement.d(statement);
        }
    }

    @Override
    public final void insert(ShelfOp shelfOp) {
        this.database.b();
        this.database.c();
        try {
            this.insertStatement.g(shelfOp);
            this.database.q();
        } finally {
            this.database.l();
        }
    }

    /**
     * Placeholder 1 gets bookId and placeholder 2 gets uid. The update statement's SQL must take
     * them in that order.
     */
    @Override
    public final void update(int bookId, int uid) {
        this.database.b();
        SharedSQLiteStatement sharedSQLiteStatement = this.updateStatement;
        f_2 statement = sharedSQLiteStatement.a();
        statement.I(1, bookId);
        statement.I(2, uid);
        this.database.c();
        try {
            statement.t();
            this.database.q();
        } finally {
            this.database.l();
            sharedSQLiteStatement.d(statement);
        }
    }
}
