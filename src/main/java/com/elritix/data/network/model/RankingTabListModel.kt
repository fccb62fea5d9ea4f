package com.elritix.data.network.model

data class RankingTabListModel(
    val list: List<RankGroupModel> = emptyList(),
    val tabs: List<RankGroupModel> = emptyList()
)
