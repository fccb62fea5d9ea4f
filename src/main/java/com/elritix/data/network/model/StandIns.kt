package com.elritix.data.network.model

// Stand-ins until com.elritix.common.network.model.{MessageModel, PaginationModel, BookCoverModel} land: retarget these.
typealias MessageModel = app.model.Message
typealias PaginationModel<T> = app.model.Pagination<T>
typealias BookCoverModel = app.model.BookCover
