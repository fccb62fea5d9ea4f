package com.elritix.data.network.request

// books stand in for com.elritix.data.CloudBookShelfSavePart, not in the tree yet.
data class BookShelfPutModel(val books: List<Any>, val isMigrate: Boolean, val tid: String)
