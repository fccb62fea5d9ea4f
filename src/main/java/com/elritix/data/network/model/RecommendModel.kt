package com.elritix.data.network.model

data class RecommendModel(
    val name: String = "",
    val books: List<BookModel> = emptyList(),
    val item: List<BookModel> = emptyList(),
    val type: Int = 0,
    val limitTime: Long = 0L,
    val id: Int = 0
)
