package app.entity

import app.model.BookCover

/**
 * 浏览记录信息
 *
 */
data class ReadLogItemEntity(

    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterCode: Int,
    val position: Int,
    val readTime: Long,
    val bookCover: BookCover?,
    val bookUpdate: Long
)
