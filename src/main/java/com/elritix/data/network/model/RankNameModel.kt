package com.elritix.data.network.model

data class RankNameModel(val type: String, val name: String)
