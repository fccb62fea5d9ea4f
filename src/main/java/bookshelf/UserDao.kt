/*
 * Room access to the user table, with Flowables for the users and the last login, and fixed SQL
 * that clears users or their tokens.
 */
package bookshelf

import androidx.room.Dao
import androidx.room.RoomDatabase
import androidx.room.Transaction
import app.entity.UserEntity
import io.reactivex.Flowable

@Dao
abstract class UserDao {
    /**
     * Clear and insert run in one transaction, so the table ends with just the new user, or is
     * rolled back if either step fails.
     */
    @Transaction
    open fun replaceUser(userEntity: UserEntity) {
        clearUsers()
        insertUser(userEntity)
    }

    abstract fun getUsersFlow(): Flowable<List<UserEntity>>

    abstract fun insertUser(userEntity: UserEntity)

    abstract fun getLastLoginUid(): Flowable<List<Int?>>

    abstract fun getLastLoginUser(): UserEntity?

    abstract fun getLastLoginUserFlow(): Flowable<UserEntity>

    abstract fun updateUser(userEntity: UserEntity)

    abstract fun clearUsers()
}

class UserClearStatement(db: RoomDatabase) : QueryStatement(db, "delete from user")

/**
 * Sets token to NULL on every user row.
 */
class UserQueryStatement(db: RoomDatabase) : QueryStatement(db, "update user set token = NULL")
