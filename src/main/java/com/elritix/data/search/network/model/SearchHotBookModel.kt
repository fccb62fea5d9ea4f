package com.elritix.data.search.network.model

data class SearchHotBookModel(val posId: Int, val title: String, val books: List<SearchBookModel>)
