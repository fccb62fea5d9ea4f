package app.model

/**
 * id is nullable; equality still compares it with all other fields.
 */
data class Bookmark(
    val id: Int?,
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val markDesc: String,
    val createTime: Long,
    val userId: Int
) {
    /** Where in the chapter the mark is. */
    val position: Int get() = chapterPosition
}
