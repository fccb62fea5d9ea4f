package com.elritix.data.network.model

data class RecentCollectModel(
    val name: String,
    val title: String,
    val data: List<BookModel>,
    val id: Int
)
