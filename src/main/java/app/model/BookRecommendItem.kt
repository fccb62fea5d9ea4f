/*
 * Immutable recommended-book entry that carries prize, free-period and claim data alongside the
 * book details.
 */
package app.model

/**
 * Only cover is nullable, and the last five fields have defaults, so callers may omit them when
 * constructing an item.
 */
data class BookRecommendItem(
    val type: Int,
    val id: Int,
    val eventId: Int,
    val prizeId: Int,
    val prizeValue: Int,
    val freeEndTime: Long,
    val freeTimeLimit: Int,
    val name: String,
    val cover: BookCover?,
    val score: Float,
    val status: Int,
    val bookStatusName: String,
    val className: String,
    val receiveMethod: Int,
    val receiveStatus: Int,
    val typeTitle: String = "",
    val added: Boolean = false,//已经加入
    val clamed: Boolean = false,//是否已领取
    val bindChapter: Int = 0,
    val domainType: Int = 0
)
