package app.model

/**
 * data 抢章活动信息
 */
data class VipPreemptInfo(
    val currentTime: Long,
    val userRegTime: Long,
    val startChapterRatio: Int
)
