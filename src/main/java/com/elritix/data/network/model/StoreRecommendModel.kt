package com.elritix.data.network.model

data class StoreRecommendModel(
    val id: Int,
    val name: String,
    val type: Int,
    val books: List<BookModel>,
    val tags: List<String> = emptyList()
)
