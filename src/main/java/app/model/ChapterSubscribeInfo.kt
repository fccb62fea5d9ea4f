package app.model

/**
 *  章节订阅一些额外信息
 */
data class ChapterSubscribeInfo(
    val id: Int,
    val title: String,
    val realPrice: Int,
    val content: String,
    val readTips: String,
    val type: Int,
    val isNewBook: Boolean,
    val originPrice: Int,
    val discountPrice: Int,
    val dedicatedPremium: Int,
    val discount: Float,
    val discountText: String
)
