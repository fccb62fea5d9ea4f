package com.elritix.data.search.network.model

import com.elritix.data.network.model.ModelJsonAdapter
import com.squareup.moshi.Moshi

data class PlaceholderListModel(val list: List<Item> = emptyList()) {
    data class Item(val bookName: String)
}

class PlaceholderListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PlaceholderListModel>(moshi.adapter(PlaceholderListModel::class.java))
