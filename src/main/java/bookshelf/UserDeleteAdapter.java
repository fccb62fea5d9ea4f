package bookshelf;

import androidx.room.g_2;

import com.elritix.data.database.AppDatabase;

import app.entity.UserEntity;

import sqlite.SqliteStatement;

/**
 * Delete adapter for {@link UserEntity}
 *
 */
public final class UserDeleteAdapter extends g_2 {
  public UserDeleteAdapter(AppDatabase database) {
    super(database, 0);
  }

  @Override
  public String c() {
    return "DELETE FROM `user` WHERE `uid` = ?";
  }

  /**
   * Only uid is bound, so the delete matches on uid alone and ignores every other field of the
   * entity.
   */
  @Override
  public void e(SqliteStatement statement, Object object) {
    statement.bindLong(1, ((UserEntity) object).uid);
  }
}
