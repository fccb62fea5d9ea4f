package group.deny.ad.core.database

import androidx.room.Entity

/**
 * One ad placement (page) of one user, with its show limits and last show time.
 */
@Entity(tableName = "ads_config", primaryKeys = ["page", "userId"])
data class AdsConfigEntity(
    @JvmField val id: String = "",
    @JvmField val userId: Int = 0,
    @JvmField val platform: String = "",
    @JvmField val page: String = "",
    @JvmField val pageTitle: String = "",
    @JvmField val desc: String = "",
    @JvmField val reward: Int = 0,
    @JvmField val showNum: Int = 0,
    @JvmField val interval: Int = 0,
    @JvmField val lastShowTime: Long = 0,
    @JvmField val totalNum: Int = 0,
    @JvmField val versionId: Int = 0,
    @JvmField val pageId: Int = 0,
    @JvmField val advertisType: Int = 0,
    @JvmField val nextAdIntervalTime: Int = 0,
    @JvmField val loopUnit: String = "",
    @JvmField val loopNum: Int = 0
)
