/*
 * Writes a changed PopupActEntity back over its stored row. createQuery gives an UPDATE OR ABORT
 * that sets all twelve columns, and bind fills thirteen placeholders from the entity, with the
 * last one choosing the row. String fields become NULL when null, and numeric fields are bound as
 * longs.
 */
package bookshelf;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elritix.data.database.AppDatabase;

import app.entity.PopupActEntity;

public final class PopupActUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public PopupActUpdateAdapter(AppDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // id is set to the same value it is matched on, so the key stays unchanged. An entity whose id
    // has no row updates nothing.
    return "UPDATE OR ABORT `PopupActEntity` SET `id` = ?,`popPosition` = ?,`title` = ?,`desc` = ?,`image` = ?,`url` = ?,`startTime` = ?,`endTime` = ?,`icon` = ?,`cancelRectF` = ?,`confirmRectF` = ?,`displayTime` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object o) {
    PopupActEntity entity = (PopupActEntity) o;
    // Placeholders 1 to 12 follow the SET list in createQuery, so they must be renumbered together
    // if a column is added.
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
    // Placeholder 13 is the WHERE id, so entity.id picks the row: with id 5, the row whose id is 5
    // receives all twelve values.
    stmt.bindLong(13, entity.id);
  }
}
