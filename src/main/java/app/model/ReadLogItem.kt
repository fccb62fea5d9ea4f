/*
 * Records one reading-history entry: book, chapter, position and read time.
 */
package app.model

/**
 * bookCover, section and cover are nullable, so entries may lack them.
 */
data class ReadLogItem(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterCode: Int,
    val position: Int,
    val readTime: Long,
    val bookCover: String?,
    val section: Int?,
    val bookUpdate: Long,
    val lastChapterCode: Int,
    val className: String,
    val subclassName: String,
    val cover: BookCover?
)
