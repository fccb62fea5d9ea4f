package com.elritix.data.network.request

data class ChapterBatchModel(
    val bookId: Int,
    val chapterIds: IntArray,
    val autoBuy: Boolean = false,
    val source: Int = 0
)
