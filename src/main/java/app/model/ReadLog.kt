/*
 * Immutable record of book and chapter ids, chapter title, integer position and Long readTime.
 */
package app.model

data class ReadLog(
    val bookId: Int,
    val chapterId: Int,
    val chapterTitle: String,
    val position: Int,
    val readTime: Long
)
