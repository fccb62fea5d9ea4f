/*
 * The cloud shelf: a migration flag, then one row per shelf book.
 */
package com.elritix.data.network.model

data class CloudBookDataModel(
    val isMigration: Boolean,
    val items: List<CloudBookShelfModel>
)

/**
 * One cloud shelf book with its read percentage, progress and time.
 */
data class CloudBookShelfModel(
    val bookId: Int,
    val bookName: String,
    val cover: String,
    val author: String,
    val recUpdate: Long,
    val completed: Boolean,
    val chapterTitle: String,
    val chapterNumber: Int,
    val charged: Boolean,
    val words: Int,
    val readPercentage: Float,
    val blockId: Int,
    val progress: Float,
    val time: Long
)
