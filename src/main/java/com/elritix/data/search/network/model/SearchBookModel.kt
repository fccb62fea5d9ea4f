package com.elritix.data.search.network.model

import com.elritix.data.network.model.BookCoverModel

data class SearchBookModel(
    val bookId: Int,
    val sectionId: Int,
    val bookName: String,
    val authorName: String,
    val label: String,
    val tags: String,
    val intro: String,
    val bookTag: String,
    val wordCount: Int,
    val status: Int,
    val category: String,
    val subclass: String,
    val cover: BookCoverModel?,
    val score: Float,
    val readCount: String,
    val vip: Int,
    val updateTime: Long,
    val ageClass: String,
    val badge: String
)
