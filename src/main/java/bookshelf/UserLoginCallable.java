package bookshelf;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.UserEntity;

import java.util.concurrent.Callable;

/**
 * Reads the single user row for the query held by this callable and returns it as a UserEntity, or
 * null when the query yields no rows. The statement is kept for the callable's whole life, so
 * call() may run more than once on it.
 */
public final class UserLoginCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final UserDaoImpl userDao;

    public UserLoginCallable(UserDaoImpl userDao, RoomSQLiteQuery statement) {
        this.userDao = userDao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        UserEntity userEntity;
        // The cursor is closed in the finally block on every path, including when a column read
        // throws.
        Cursor cursor = DBUtil.query(this.userDao.database, this.statement, false);
        try {
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int nickIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nick");
            int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            int mobileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mobile");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int emailVerifyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email_verify");
            int regTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "regTime");
            int vipLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipLevel");
            int vipTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipTime");
            int vipExpiredTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipExpiredTime");
            int coinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coin");
            int premiumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "premium");
            int dedicatedPremiumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dedicated_premium");
            int checkedInIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checkedIn");
            int vipStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipState");
            int lastLoginTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginType");
            int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
            int lastLoginTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastLoginTime");
            int followAuthorNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followAuthorNumber");
            int userIdentityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_identity");
            // Only the first row is read and any further rows are ignored. An empty result returns
            // null rather than throwing.
            if (cursor.moveToFirst()) {
                int uid = cursor.getInt(uidIndex);
                Long lastLoginTime = null;
                // Text columns are checked with isNull so a NULL comes back as Java null; numeric
                // columns are read directly.
                String nick = cursor.isNull(nickIndex) ? null : cursor.getString(nickIndex);
                String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                String mobile = cursor.isNull(mobileIndex) ? null : cursor.getString(mobileIndex);
                String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                int emailVerify = cursor.getInt(emailVerifyIndex);
                long regTime = cursor.getLong(regTimeIndex);
                int vipLevel = cursor.getInt(vipLevelIndex);
                long vipTime = cursor.getLong(vipTimeIndex);
                long vipExpiredTime = cursor.getLong(vipExpiredTimeIndex);
                int coin = cursor.getInt(coinIndex);
                int premium = cursor.getInt(premiumIndex);
                int dedicatedPremium = cursor.getInt(dedicatedPremiumIndex);
                // Stored as an integer: any nonzero value counts as true, so 2 or -1 both mean
                // checked in, and only 0 is false.
                boolean checkedIn = true;
                if (cursor.getInt(checkedInIndex) != 0) {
                    checkedIn = true;
                } else {
                    checkedIn = false;
                }
                boolean vipState = cursor.getInt(vipStateIndex) != 0 ? true : false;
                int lastLoginType = cursor.getInt(lastLoginTypeIndex);
                String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
                // lastLoginTime is the one numeric column kept nullable, so a NULL stays distinct
                // from 0.
                if (cursor.isNull(lastLoginTimeIndex)) {
                    lastLoginTime = null;
                } else {
                    lastLoginTime = Long.valueOf(cursor.getLong(lastLoginTimeIndex));
                }
                userEntity = new UserEntity(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime, cursor.getInt(followAuthorNumberIndex), cursor.getInt(userIdentityIndex));
            } else {
                userEntity = null;
            }
            return userEntity;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
