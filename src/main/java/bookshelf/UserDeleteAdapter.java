/*
 * Deletes one user row by uid. Room's deletion adapter prepares the DELETE from createQuery and
 * calls bind for each entity passed to it.
 */
package bookshelf;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elritix.data.database.AppDatabase;

import app.entity.UserEntity;

/**
 * Delete adapter for {@link UserEntity}
 *
 */
public final class UserDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public UserDeleteAdapter(AppDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `user` WHERE `uid` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    // Only uid is bound and every other field is ignored, so any UserEntity carrying a given uid
    // deletes that row.
    statement.bindLong(1, ((UserEntity) object).uid);
  }
}
