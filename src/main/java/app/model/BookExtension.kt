/*
 * Immutable per-book reading position, flags, read time and badge text.
 */
package app.model

/**
 * userId is null only if null is passed in; when omitted it is 0.
 */
data class BookExtension(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val userId: Int? = 0,
    val isGive: Boolean = false,
    val badgeText: String,
    val badgeColor: String,
    val firstChapterId: Int = 0
)
