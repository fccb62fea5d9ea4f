/*
 * Immutable record tying a book id and chapter id to a read time.
 */
package app.model

data class HistoryOp(
    val id: Long,
    val bookId: Int,
    val chapterId: Int,
    val readTime: Int
)
