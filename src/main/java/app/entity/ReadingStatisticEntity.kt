package app.entity

/**
 * 阅读时长统计表
 */
data class ReadingStatisticEntity(
    /**
     * 时间
     */
    @JvmField val date: Int = 0,

    @JvmField val userId: Int = 0,

    /**
     * 用户阅读时长
     */
    @JvmField val totalTimeSeconds: Int = 0,

    /**
     * 待同步时间
     */
    @JvmField val pendingTimeSeconds: Int = 0,
)
