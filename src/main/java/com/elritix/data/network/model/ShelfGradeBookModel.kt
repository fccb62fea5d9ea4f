package com.elritix.data.network.model

data class ShelfGradeBookModel(
    val bookId: Int,
    val bookName: String,
    val sectionId: Int,
    val bookCover: BookCoverModel,
    val badgeText: String,
    val badgeColor: String,
    val groupId: Int
)
