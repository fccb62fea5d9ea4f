package com.elritix.domain.model

data class RankingTab(
    val rankTypeTitle: String,
    val rankingSelectList: List<RankingSelect>
)

data class RankingSelect(val rankTitle: String, val rankId: String = "")
