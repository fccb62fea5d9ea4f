package drawer

/**
 * A shelf book with its latest and last-read chapter, as the drawer cache keeps it.
 */
data class ShelfQuickEntity(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterCount: Int,
    val readChapterId: Int,
    val readChapterTitle: String,
    val updateTime: Long,
    val readTime: Long,
    val status: Int,
    val label: String,
    val position: Int
)
