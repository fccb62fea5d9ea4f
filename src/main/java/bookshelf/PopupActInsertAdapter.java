/*
 * Writes a PopupActEntity as a new row of the PopupActEntity table. createQuery supplies an INSERT
 * OR ABORT covering all twelve columns, and bind fills the placeholders from the entity in that
 * same column order. Numeric fields are bound as longs directly, and each string field is bound as
 * NULL when it is null, so a missing title or url is stored as NULL rather than as text.
 */
package bookshelf;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elritix.data.database.AppDatabase;

import app.entity.PopupActEntity;

public final class PopupActInsertAdapter extends EntityInsertionAdapter {
  public PopupActInsertAdapter(AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR ABORT makes a clash on a unique key, such as inserting an id that is already present,
    // fail the statement and raise an error instead of replacing the row.
    return "INSERT OR ABORT INTO `PopupActEntity` (`id`,`popPosition`,`title`,`desc`,`image`,`url`,`startTime`,`endTime`,`icon`,`cancelRectF`,`confirmRectF`,`displayTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object o) {
    PopupActEntity entity = (PopupActEntity) o;
    // Placeholder numbers follow the column list in createQuery; adding or moving a column means
    // renumbering every bind after it.
    stmt.bindLong(1, entity.id);
    stmt.bindLong(2, entity.popPosition);
    if (entity.title == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, entity.title);
    }
    if (entity.desc == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, entity.desc);
    }
    if (entity.image == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, entity.image);
    }
    if (entity.url == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, entity.url);
    }
    stmt.bindLong(7, entity.startTime);
    stmt.bindLong(8, entity.endTime);
    if (entity.icon == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, entity.icon);
    }
    if (entity.cancelRectF == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, entity.cancelRectF);
    }
    if (entity.confirmRectF == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, entity.confirmRectF);
    }
    stmt.bindLong(12, entity.displayTime);
  }
}
