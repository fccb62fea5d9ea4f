package app.entity

/**
 * 阅读时长统计表
 */
data class ReadingStatisticEntity(
    /**
     * 时间
     */
    val date: Int = 0,

    val userId: Int = 0,

    /**
     * 用户阅读时长
     */
    val totalTimeSeconds: Int = 0,

    /**
     * 待同步时间
     */
    val pendingTimeSeconds: Int = 0,
)
