package app.model

/**
 * The chapters of [bookId] an unlock opened.
 */
data class SubscribeResult(val bookId: Int, val chapterIds: List<Int>)
