package app.model

/**
 * coin, premium and discountCoin are separate amounts; none is derived here.
 */
data class CostDetail(
    val id: Int,
    val bookId: Int,
    val chapterId: Int,
    val coin: Int,
    val premium: Int,
    val costTime: Long,
    val discountCoin: Int,
    val chapterTitle: String,
    val batch: Boolean
) {
    val isBatchSubscribe get() = batch

    /** A bulk unlock's row carries its batch's id. */
    val batchId get() = id
}
