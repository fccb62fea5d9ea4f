package com.elritix.data.network.model

data class SplashModel(val name: String, val books: List<BookModel>)
