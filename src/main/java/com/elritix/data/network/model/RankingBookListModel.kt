package com.elritix.data.network.model

data class RankingBookListModel(val list: List<RankBookModel>, val title: String)
