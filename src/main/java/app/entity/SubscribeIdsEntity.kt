package app.entity

/**
 * 用户收藏表
 */
data class SubscribeIdsEntity(
    val bookId: Int = 0,
    val chapterId: Int = 0,
    val entire: Boolean = false,
    val userId: Int = 0
)
