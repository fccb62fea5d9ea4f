/*
 * Room access to one reading statistic row per user and date.
 */
package bookshelf

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.entity.ReadingStatisticEntity

@Dao
interface ReadingStatisticDao {
    fun getReadingStatistic(userId: Int, date: Int): ReadingStatisticEntity?

    fun deleteReadingStatistic(userId: Int, date: Int)

    fun insertReadingStatistic(entity: ReadingStatisticEntity)

    fun updateReadingStatistic(entity: ReadingStatisticEntity)
}

/**
 * Binds date first and userId second, the reverse of deleteReadingStatistic's parameters.
 */
class ReadingStatisticDeleteStatement(db: RoomDatabase) :
    QueryStatement(db, "delete from reading_statistic where date = ? and userId = ?")
