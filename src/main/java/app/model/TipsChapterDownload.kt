/*
 * Chapter download tip: float discount, relief text and integer wholeSubscribe.
 */
package app.model

data class TipsChapterDownload(
    val discount: Float,
    val discountRelief: String,
    val wholeSubscribe: Int
)
