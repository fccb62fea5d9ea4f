package app.model

/**
 *  限时免费的节点
 */
data class LimitedFreeBook(
    val id: Int,
    val limitTime: Long,
    val name: String,
    val cover: String?,
    val subcategory: String,
    val sectionId: Int,
    val wordCount: Int,
    val status: Int,
    val intro: String,
    val limitEndTime: Long,
    val score: Float
)
