package com.elritix.data.network.model

data class RankGroupModel(val id: Int, val name: String, val list: List<RankNameModel>)
