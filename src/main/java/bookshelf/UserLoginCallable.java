/*
 * Builds at most one UserEntity from its query each time Room invokes it, serving UserDaoImpl's
 * login Flowable. Its column reading mirrors UserDaoImpl.getLastLoginUser, so a change to the user
 * table's columns has to be made in both places. Unlike that method, it keeps the query across
 * calls and releases it only when finalized.
 */
package bookshelf;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.entity.UserEntity;

import java.util.concurrent.Callable;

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
        // Each call opens a new cursor over the same query, so every emission reflects the current
        // table content.
        Cursor cursor = DBUtil.query(this.userDao.database, this.statement, false);
        try {
            int uidIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "uid");
            int nickIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "nick");
            int avatarIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "avatar");
            int mobileIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "mobile");
            int emailIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "email");
            int emailVerifyIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "email_verify");
            int regTimeIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "regTime");
            int vipLevelIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "vipLevel");
            int vipTimeIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "vipTime");
            int vipExpiredTimeIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "vipExpiredTime");
            int coinIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "coin");
            int premiumIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "premium");
            int dedicatedPremiumIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "dedicated_premium");
            int checkedInIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "checkedIn");
            int vipStateIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "vipState");
            int lastLoginTypeIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "lastLoginType");
            int tokenIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "token");
            int lastLoginTimeIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "lastLoginTime");
            int followAuthorNumberIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "followAuthorNumber");
            int userIdentityIndex = androidx.constraintlayout.motion.widget.f_2.r(cursor, "user_identity");
            // Only the first row is used. With no matching row, for example when no user holds a
            // token, the result is null.
            if (cursor.moveToFirst()) {
                int uid = cursor.getInt(uidIndex);
                // Boxed so that a NULL lastLoginTime column can stay null instead of becoming a
                // number.
                Long lastLoginTime = null;
                // Text columns are checked for SQL NULL before reading, so absent values stay
                // null.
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
                boolean checkedIn = true;
                // Flags are stored as integers, and any non-zero value reads as true.
                if (cursor.getInt(checkedInIndex) != 0) {
                    checkedIn = true;
                } else {
                    checkedIn = false;
                }
                // Same rule for vipState: 0 gives false and anything else gives true.
                boolean vipState = cursor.getInt(vipStateIndex) != 0 ? true : false;
                int lastLoginType = cursor.getInt(lastLoginTypeIndex);
                // The query filters out NULL tokens, but the null check keeps this read correct
                // for any query handed in.
                String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
                if (cursor.isNull(lastLoginTimeIndex)) {
                    lastLoginTime = null;
                } else {
                    lastLoginTime = Long.valueOf(cursor.getLong(lastLoginTimeIndex));
                }
                // The argument order must match UserEntity's constructor. The last two values are
                // read inline from their columns.
                userEntity = new UserEntity(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime, cursor.getInt(followAuthorNumberIndex), cursor.getInt(userIdentityIndex));
            } else {
                userEntity = null;
            }
            return userEntity;
        } finally {
            // Closing in finally frees the cursor even if reading a column throws.
            cursor.close();
        }
    }

    /**
     * The query is released only at finalization, because the Flowable may run call many times.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
