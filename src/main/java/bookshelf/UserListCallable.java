/*
 * Reads user rows from a bound query and turns each one into a UserEntity, through a Callable
 * whose call can run more than once. Every call opens its own cursor on the database of the given
 * UserDaoImpl and closes it in finally. The bound query stays alive across calls and is released
 * only in finalize. Columns are mapped one by one: nullable text and the last login time keep NULL
 * as null, two integer columns become booleans, and the rest are read as int or long.
 */
package bookshelf;

import androidx.constraintlayout.motion.widget.f_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserListCallable implements Callable<List<UserEntity>> {
  /**
   * Bound by whoever builds this callable; call never rebinds it, so each run repeats the same
   * query.
   */
  public final RoomSQLiteQuery statement;

  /**
   * Only its database field is used, to run the query.
   */
  public final UserDaoImpl dao;

  public UserListCallable(UserDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public List<UserEntity> call() throws Exception {
    final Cursor _cursor = DBUtil.query(dao.database, statement, false);
    try {
      // Each f_2.r value is computed once per call for each column name and reused for every row.
      final int _cursorIndexOfUid = f_2.r(_cursor, "uid");
      final int _cursorIndexOfNick = f_2.r(_cursor, "nick");
      final int _cursorIndexOfAvatar = f_2.r(_cursor, "avatar");
      final int _cursorIndexOfMobile = f_2.r(_cursor, "mobile");
      final int _cursorIndexOfEmail = f_2.r(_cursor, "email");
      final int _cursorIndexOfEmailVerify = f_2.r(_cursor, "email_verify");
      final int _cursorIndexOfRegTime = f_2.r(_cursor, "regTime");
      final int _cursorIndexOfVipLevel = f_2.r(_cursor, "vipLevel");
      final int _cursorIndexOfVipTime = f_2.r(_cursor, "vipTime");
      final int _cursorIndexOfVipExpiredTime = f_2.r(_cursor, "vipExpiredTime");
      final int _cursorIndexOfCoin = f_2.r(_cursor, "coin");
      final int _cursorIndexOfPremium = f_2.r(_cursor, "premium");
      final int _cursorIndexOfDedicatedPremium = f_2.r(_cursor, "dedicated_premium");
      final int _cursorIndexOfCheckedIn = f_2.r(_cursor, "checkedIn");
      final int _cursorIndexOfVipState = f_2.r(_cursor, "vipState");
      final int _cursorIndexOfLastLoginType = f_2.r(_cursor, "lastLoginType");
      final int _cursorIndexOfToken = f_2.r(_cursor, "token");
      final int _cursorIndexOfLastLoginTime = f_2.r(_cursor, "lastLoginTime");
      final int _cursorIndexOfFollowAuthorNumber = f_2.r(_cursor, "followAuthorNumber");
      final int _cursorIndexOfUserIdentity = f_2.r(_cursor, "user_identity");
      // Sized from the row count; no rows gives an empty list.
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserEntity _item;
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpNick;
        if (_cursor.isNull(_cursorIndexOfNick)) {
          _tmpNick = null;
        } else {
          _tmpNick = _cursor.getString(_cursorIndexOfNick);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final int _tmpEmailVerify;
        // email_verify stays an int here; only checkedIn and vipState are turned into booleans.
        _tmpEmailVerify = _cursor.getInt(_cursorIndexOfEmailVerify);
        final long _tmpRegTime;
        _tmpRegTime = _cursor.getLong(_cursorIndexOfRegTime);
        final int _tmpVipLevel;
        _tmpVipLevel = _cursor.getInt(_cursorIndexOfVipLevel);
        final long _tmpVipTime;
        _tmpVipTime = _cursor.getLong(_cursorIndexOfVipTime);
        final long _tmpVipExpiredTime;
        _tmpVipExpiredTime = _cursor.getLong(_cursorIndexOfVipExpiredTime);
        final int _tmpCoin;
        _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
        final int _tmpPremium;
        _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
        final int _tmpDedicatedPremium;
        _tmpDedicatedPremium = _cursor.getInt(_cursorIndexOfDedicatedPremium);
        final boolean _tmpCheckedIn;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCheckedIn);
        // Any nonzero stored value counts as true: 1 and 2 both give true, and only 0 gives false.
        _tmpCheckedIn = _tmp != 0;
        final boolean _tmpVipState;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVipState);
        _tmpVipState = _tmp_1 != 0;
        final int _tmpLastLoginType;
        _tmpLastLoginType = _cursor.getInt(_cursorIndexOfLastLoginType);
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final Long _tmpLastLoginTime;
        // lastLoginTime is boxed as a Long so that a NULL column can stay null instead of being
        // read as a number.
        if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
          _tmpLastLoginTime = null;
        } else {
          _tmpLastLoginTime = _cursor.getLong(_cursorIndexOfLastLoginTime);
        }
        final int _tmpFollowAuthorNumber;
        _tmpFollowAuthorNumber = _cursor.getInt(_cursorIndexOfFollowAuthorNumber);
        final int _tmpUserIdentity;
        _tmpUserIdentity = _cursor.getInt(_cursorIndexOfUserIdentity);
        // The twenty values go to the constructor in this exact order, so a new column needs both
        // an f_2.r line above and a slot here.
        _item = new UserEntity(_tmpUid,_tmpNick,_tmpAvatar,_tmpMobile,_tmpEmail,_tmpEmailVerify,_tmpRegTime,_tmpVipLevel,_tmpVipTime,_tmpVipExpiredTime,_tmpCoin,_tmpPremium,_tmpDedicatedPremium,_tmpCheckedIn,_tmpVipState,_tmpLastLoginType,_tmpToken,_tmpLastLoginTime,_tmpFollowAuthorNumber,_tmpUserIdentity);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed, because the statement has to stay bound for later calls.
      _cursor.close();
    }
  }

  @Override
  public final void finalize() {
    // Returns the pooled query to Room once this object is finalized, since call never releases
    // it.
    statement.release();
  }
}
