package com.elritix.data.network.model

data class SelectedRecommendModel(
    val type: Int,
    val name: String,
    val books: List<SelectedModel>,
    val recommends: List<BookModel>
)
