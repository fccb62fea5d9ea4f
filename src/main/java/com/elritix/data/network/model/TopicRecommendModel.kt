package com.elritix.data.network.model

data class TopicRecommendModel(val title: String, val books: List<StoreRecommendModel>)
