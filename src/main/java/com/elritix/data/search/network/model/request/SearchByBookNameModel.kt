package com.elritix.data.search.network.model.request

data class SearchByBookNameModel(val type: Int, val keyword: String, val language: String?)
