package com.elritix.data.network.model

data class Recommend2Model(
    val name: String,
    val books: List<Book>,
    val type: Int,
    val limitTime: Long,
    val id: Int
) {
    data class Book(
        val id: Int,
        val name: String,
        val intro: String,
        val readBookText: String,
        val cover: BookCoverModel?,
        val totalPv: String
    )
}
