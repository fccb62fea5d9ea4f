/*
 * Keeps user records in Room's `user` table. It offers blocking reads and writes, plus Flowables
 * that re-query whenever that table changes. Writes run in transactions through adapters and a
 * clear statement built once in the constructor. replaceUser wraps clearUsers and insertUser in
 * its own transaction so that both commit or roll back together. Only rows with a non-null token
 * count as logged in, and the latest lastLoginTime wins.
 */
package bookshelf;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.entity.UserEntity;

import com.elritix.data.database.AppDatabase;

public final class UserDaoImpl extends UserDao {
    public final UserClearStatement clearStatement;
    public final RoomDatabase database;
    public final UserInsertAdapter insertAdapter;
    public final UserUpdateAdapter updateAdapter;

    public UserDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new UserInsertAdapter(appDatabase);
        new UserDeleteAdapter(appDatabase);
        this.updateAdapter = new UserUpdateAdapter(appDatabase);
        this.clearStatement = new UserClearStatement(appDatabase);
        new UserQueryStatement(appDatabase);
    }

    @Override
    public final void replaceUser(UserEntity userEntity) {
        // The begin/end pairs inside clearUsers and insertUser join this outer transaction.
        // Nothing commits until the outer endTransaction runs after setTransactionSuccessful.
        this.database.beginTransaction();
        try {
            // clearUsers also performs the main-thread check on behalf of this method.
            clearUsers();
            // If the insert throws, the outer transaction ends unsuccessful and the clear is
            // rolled back as well.
            insertUser(userEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Flowable getUsersFlow() {
        // Emits all users ordered newest login first, and emits again each time the user table
        // changes. The query has no bound arguments, hence the count of 0.
        return RxRoom.createFlowable(this.database, false, new String[]{"user"}, new UserListCallable(this, RoomSQLiteQuery.acquire("select * from user order by lastLoginTime desc", 0)));
    }

    @Override
    public final void insertUser(UserEntity userEntity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The entity is written with the insert adapter's statement inside this transaction,
            // so a failure rolls it back.
            this.insertAdapter.insert(userEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Flowable getLastLoginUid() {
        // limit 1 keeps only the most recent login holding a token. UserUidCallable wraps the
        // result in a list, so the stream gets an empty list when no user has a token and a
        // one-element list otherwise.
        return RxRoom.createFlowable(this.database, false, new String[]{"user"}, new UserUidCallable(this, RoomSQLiteQuery.acquire("select user.uid from user where token is not NULL order by lastLoginTime desc limit 1", 0)));
    }

    @Override
    public final UserEntity getLastLoginUser() {
        UserEntity userEntity;
        // There is no limit here, but only the first row is read below, which is the most recent
        // login with a token.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from user where token is not NULL order by lastLoginTime desc", 0);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false);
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
            // Returns null when no user holds a token.
            if (cursor.moveToFirst()) {
                int uid = cursor.getInt(uidIndex);
                // lastLoginTime is a boxed Long so that SQL NULL can stay null. The other time
                // fields are primitives.
                Long lastLoginTime = null;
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
                // Same integer-to-boolean rule as checkedIn: 0 gives false and anything else gives
                // true.
                boolean vipState = cursor.getInt(vipStateIndex) != 0 ? true : false;
                int lastLoginType = cursor.getInt(lastLoginTypeIndex);
                String token = cursor.isNull(tokenIndex) ? null : cursor.getString(tokenIndex);
                if (!cursor.isNull(lastLoginTimeIndex)) {
                    lastLoginTime = Long.valueOf(cursor.getLong(lastLoginTimeIndex));
                }
                // followAuthorNumber and user_identity are read inline as the last two constructor
                // arguments, in that order.
                userEntity = new UserEntity(uid, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiredTime, coin, premium, dedicatedPremium, checkedIn, vipState, lastLoginType, token, lastLoginTime, cursor.getInt(followAuthorNumberIndex), cursor.getInt(userIdentityIndex));
            } else {
                userEntity = null;
            }
            return userEntity;
        } finally {
            // This one-shot read releases its query right away in finally because it never runs
            // again. The Flowable callables keep theirs instead.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Flowable getLastLoginUserFlow() {
        // Runs the same query as getLastLoginUid but yields the whole entity through
        // UserLoginCallable. That callable returns null when no user holds a token.
        return RxRoom.createFlowable(this.database, false, new String[]{"user"}, new UserLoginCallable(this, RoomSQLiteQuery.acquire("select * from user where token is not NULL order by lastLoginTime desc limit 1", 0)));
    }

    @Override
    public final void updateUser(UserEntity userEntity) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The update adapter runs its statement for this entity inside the transaction, so a
            // failure leaves the table as it was.
            this.updateAdapter.handle(userEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void clearUsers() {
        this.database.assertNotMainThread();
        // The statement is taken from the shared helper before the transaction and given back in
        // finally, even when the delete throws.
        SupportSQLiteStatement statement = this.clearStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearStatement.release(statement);
        }
    }
}
