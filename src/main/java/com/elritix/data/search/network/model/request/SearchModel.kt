package com.elritix.data.search.network.model.request

data class SearchModel(
    val keyword: String,
    val sortType: Int,
    val language: String? = null,
    val status: String? = null,
    val page: Int? = null,
    val perPage: Int? = null,
    val isFinish: String? = null,
    val genreId: String? = null
)
