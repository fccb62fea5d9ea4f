package app.model

/**
 * Immutable free-book entry; bookCover may be null, and bookUpdate, limitEndTime and updateTime
 * are held as Long.
 */
data class FreeBook(
    val bookCover: BookCover2?,
    val bookId: Int,
    val bookName: String,
    val bookScore: Double,
    val bookUpdate: Long,
    val className: String,
    val limitEndTime: Long,
    val sectionId: Int,
    val subclassId: Int,
    val updateTime: Long
)
