package com.elritix.data.network.model

data class TopRankingModel(val type: String, val name: String, val data: List<RankBookModel>)
