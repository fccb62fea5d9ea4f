/*
 * Plain data for the bookshelf: the shelf item a screen shows, a fuller stored shelf row, a cloud
 * reading-progress record, and two formatters that turn an order and title, or a percentage, into
 * display text.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel

typealias Book = BookModel

data class ReadPosition(val chapter: String, val position: Int)

data class BookShelfModel(
    val id: Int,
    val name: String,
    val cover: String,
    val author: String,
    val recentUpdate: Long,
    val readPosition: ReadPosition? = null,
    val readPercentage: String = "",
    val note: String = "",
    val isHidden: Boolean = false,
    val isFavorite: Boolean = false
)

/**
 * A row of the shelf_book table; tid is the library it is filed in, mark bit 1 favorite, bit 2 hidden.
 */
data class BookShelfBuilder(
    val bookId: Int,
    val name: String,
    val cover: String,
    val author: String,
    val recentUpdate: Long,
    val isFinish: Boolean,
    val chapterTitle: String,
    val chapterOrder: Int,
    val isChapterVip: Boolean,
    val position: Int,
    val readPercentage: Float,
    val blockId: Int,
    val progress: Float,
    val readTime: Long,
    val userId: Int,
    val inBooks: Byte,
    val tid: String = "",
    val note: String = "",
    val mark: Int = 0
)

data class CloudBookShelfSavePart(val bookId: Int, val blockId: Int, val progress: Float, val word: Int, val time: Long)

/**
 * Example: order 3 and title "Dawn" give "3. Dawn".
 */
fun formatterChapterIndex(order: Int, title: String) = "$order. $title"

/**
 * The percentage is cut toward zero, not rounded: 42.9f gives "42%" and -0.5f gives "0%".
 */
fun formatterReadPercentage(percentage: Float) = "${percentage.toInt()}%"
