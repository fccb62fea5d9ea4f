package com.elritix.data.search.network.model

data class SearchHotModel(val words: List<String>)
