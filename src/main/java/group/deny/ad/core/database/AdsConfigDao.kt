/*
 * Declares Room access to the ads_config table, plus shared SQL statements that delete a user's
 * rows or update one page's last show time.
 */
package group.deny.ad.core.database

import androidx.room.Dao
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

@Dao
abstract class AdsConfigDao {
    abstract fun updateLastShowTime(userId: Int, lastShowTime: Long, page: String?)

    abstract fun deleteByUserId(userId: Int)

    abstract fun findByUserId(userId: Int): ArrayList<AdsConfigEntity>

    abstract fun findAllByUserId(userId: Int): ArrayList<AdsConfigEntity>

    abstract fun insert(adsConfigEntity: AdsConfigEntity)

    abstract fun insertAll(list: ArrayList<AdsConfigEntity>)
}

class DeleteByUserIdStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
    override fun createQuery() = "delete from ads_config where userId = ?"
}

class UpdateLastShowTimeStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
    /**
     * The placeholders take lastShowTime, then page, then userId; binding must follow this order,
     * not the DAO method's parameter order.
     */
    override fun createQuery() = "update ads_config set lastShowTime = ? where page = ? and userId = ?"
}
