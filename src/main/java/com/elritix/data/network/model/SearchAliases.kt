package com.elritix.data.network.model

typealias SearchBookModel = com.elritix.data.search.network.model.SearchBookModel
typealias SearchHotBookModel = com.elritix.data.search.network.model.SearchHotBookModel
typealias SearchHotModel = com.elritix.data.search.network.model.SearchHotModel
typealias PlaceholderListModel = com.elritix.data.search.network.model.PlaceholderListModel
