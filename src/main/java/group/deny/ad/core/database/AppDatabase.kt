package group.deny.ad.core.database

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The ads database (ads_config). Room builds its AppDatabase_Impl.
 */
@Database(entities = [AdsConfigEntity::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun adsConfigDao(): AdsConfigDao
}
