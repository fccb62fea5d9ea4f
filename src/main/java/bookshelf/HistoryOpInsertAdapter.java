/*
 * Supplies the INSERT for history_op and binds one HistoryOp into its five placeholders. Room's
 * insertion adapter uses createQuery to prepare the statement and calls bind for each entity it
 * inserts.
 */
package bookshelf;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import app.entity.HistoryOp;

/**
 * Insert adapter for {@link HistoryOp}
 *
 */
public final class HistoryOpInsertAdapter extends EntityInsertionAdapter {
  public HistoryOpInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR ABORT makes a constraint conflict, such as a duplicate key, fail with an exception
    // instead of touching the existing row.
    return "INSERT OR ABORT INTO `history_op` (`id`,`uid`,`bookId`,`chapterId`,`readTime`) VALUES (?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    final HistoryOp entity = (HistoryOp) object;
    // A null id is bound as SQL NULL. The placeholder numbers follow the column order in
    // createQuery.
    if (entity.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.id);
    }
    statement.bindLong(2, entity.uid);
    statement.bindLong(3, entity.bookId);
    statement.bindLong(4, entity.chapterId);
    statement.bindLong(5, entity.readTime);
  }
}
