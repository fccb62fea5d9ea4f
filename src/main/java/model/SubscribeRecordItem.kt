package model

/**
 * One book's unlocks: [chapterCount] chapters (or the whole book) for [coinCost] coins and
 * [bonusCost] bonus; [chapterId] is the last chapter unlocked, [subscribeTime] in seconds.
 */
data class SubscribeRecordItem(
    val bookId: Int,
    val chapterId: Int,
    val title: String,
    val cover: Cover?,
    val isEntireBook: Boolean,
    val chapterCount: Int,
    val coinCost: Int?,
    val bonusCost: Int?,
    val subscribeTime: Long,
    val type: Int
) {
    data class Cover(val url: String)
}
