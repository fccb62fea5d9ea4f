/*
 * A user's reading state of one book: last chapter and positions, read time, favorite and
 * auto-subscribe flags, and a badge.
 */
package com.elritix.data.network.model

data class BookExtensionModel(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val userId: Int,
    val isGive: Boolean,
    val badgeText: String,
    val badgeColor: String
)
