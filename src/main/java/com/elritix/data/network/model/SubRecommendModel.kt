package com.elritix.data.network.model

data class SubRecommendModel(val title: String, val recommends: List<StoreRecommendModel>)
