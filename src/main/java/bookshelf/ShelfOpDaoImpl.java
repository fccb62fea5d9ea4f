/*
 * Writes to the shelf_op table through three helpers built once against the same database: an
 * insert adapter plus shared delete and update statements. Each method checks it is off the main
 * thread, then runs its one statement inside a transaction. That transaction is marked successful
 * only if the statement returns without throwing, so endTransaction either commits or rolls back.
 * Shared statements are acquired before the transaction and released after it ends.
 */
package bookshelf;

import androidx.sqlite.db.SupportSQLiteStatement;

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

    @Override
    public final void deleteById(int id) {
        this.database.assertNotMainThread();
        // Acquired before the transaction so the finally block can release it even when execution
        // fails.
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteStatement;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        statement.bindLong(1, id);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction, so the statement is handed back only once the
            // transaction has finished.
            sharedSQLiteStatement.release(statement);
        }
    }

    @Override
    public final void insert(ShelfOp shelfOp) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The adapter binds and executes the insert; a failure here skips
            // setTransactionSuccessful, so nothing is committed.
            this.insertStatement.insert(shelfOp);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void update(int bookId, int uid) {
        this.database.assertNotMainThread();
        SharedSQLiteStatement sharedSQLiteStatement = this.updateStatement;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        // bookId binds to the first placeholder and uid to the second, matching the parameter
        // order.
        statement.bindLong(1, bookId);
        statement.bindLong(2, uid);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }
}
