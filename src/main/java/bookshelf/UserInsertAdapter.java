/*
 * Builds the INSERT OR REPLACE statement for the user table and binds a UserEntity into its twenty
 * placeholders, one per listed column in order. Text fields and the boxed lastLoginTime are
 * null-checked and bound as SQL NULL when absent, and booleans become 1 or 0. The column list and
 * binding order mirror the SET clause of UserUpdateAdapter.
 */
package bookshelf;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elritix.data.database.AppDatabase;

import app.entity.UserEntity;

/**
 * Insert adapter for {@link UserEntity}
 *
 */
public final class UserInsertAdapter extends EntityInsertionAdapter {
  public UserInsertAdapter(AppDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Some columns use snake_case names, such as email_verify and user_identity, while the entity
    // fields are camelCase. Columns and fields are paired only by position in bind.
    return "INSERT OR REPLACE INTO `user` (`uid`,`nick`,`avatar`,`mobile`,`email`,`email_verify`,`regTime`,`vipLevel`,`vipTime`,`vipExpiredTime`,`coin`,`premium`,`dedicated_premium`,`checkedIn`,`vipState`,`lastLoginType`,`token`,`lastLoginTime`,`followAuthorNumber`,`user_identity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    final UserEntity entity = (UserEntity) object;
    // With OR REPLACE, a row that conflicts with this one on a unique key is replaced in full.
    statement.bindLong(1, entity.uid);
    if (entity.nick == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.nick);
    }
    if (entity.avatar == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.avatar);
    }
    if (entity.mobile == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.mobile);
    }
    if (entity.email == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.email);
    }
    statement.bindLong(6, entity.emailVerify);
    statement.bindLong(7, entity.regTime);
    statement.bindLong(8, entity.vipLevel);
    statement.bindLong(9, entity.vipTime);
    statement.bindLong(10, entity.vipExpiredTime);
    statement.bindLong(11, entity.coin);
    statement.bindLong(12, entity.premium);
    statement.bindLong(13, entity.dedicatedPremium);
    final int _tmp;
    // checkedIn and vipState are stored as 1 for true and 0 for false.
    _tmp = entity.checkedIn ? 1 : 0;
    statement.bindLong(14, _tmp);
    final int _tmp_1;
    _tmp_1 = entity.vipState ? 1 : 0;
    statement.bindLong(15, _tmp_1);
    statement.bindLong(16, entity.lastLoginType);
    if (entity.token == null) {
      statement.bindNull(17);
    } else {
      statement.bindString(17, entity.token);
    }
    // Unlike the other numeric fields, lastLoginTime is a nullable boxed value, so null becomes
    // SQL NULL. A non-null value is unboxed into bindLong.
    if (entity.lastLoginTime == null) {
      statement.bindNull(18);
    } else {
      statement.bindLong(18, entity.lastLoginTime);
    }
    statement.bindLong(19, entity.followAuthorNumber);
    statement.bindLong(20, entity.userIdentity);
  }
}
