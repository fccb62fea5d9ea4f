package com.elritix.data.network.model

data class SelectedModel(
    val type: String,
    val bookId: String,
    val desc: String,
    val title: String,
    val sectionType: Int,
    val cover: String,
    val width: Int,
    val height: Int,
    val subclassName: String,
    val adType: String,
    val adLink: String,
    val readNum: Int,
    val like: Int,
    val bookCover: BookCoverModel?
)
