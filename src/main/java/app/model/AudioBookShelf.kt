package app.model

/**
 * 听书书架展示项
 */
data class AudioBookShelf(
    val badgeColor: String,
    val badgeText: String,
    val bookChapters: Int,
    val cover: BookCover?,
    val bookScore: Int,
    val bookStatus: Int,
    val bookUpdate: Long,
    val isGive: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val bookName: String,
    val order: Double,
    val orderFile: Int,
    val sectionId: Int,
    val tId: Int,
    val top: Int,
    val totalPv: String,
    val lastChapterCode: Int,
    val readChapterCode: Int,
    val className: String,
    val subclassName: String
)
