package com.elritix.data.network.request

import com.elritix.data.network.model.ModelJsonAdapter
import com.squareup.moshi.Moshi

// items stand in for sync.BookShelfSyncItem, not in the tree yet.
data class BookShelfSyncListModel(
    val isFirst: Boolean,
    val isAll: Int,
    val platform: Int,
    val items: List<Any>,
    val section: String = ""
)

class BookShelfSyncListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookShelfSyncListModel>(moshi.adapter(BookShelfSyncListModel::class.java))
