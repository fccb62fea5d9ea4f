package com.elritix.data.search.network.model

import com.elritix.data.network.model.BookCoverModel

internal data class SameAuthorBooksModel(
    val author: AuthorModel,
    val books: List<Book>,
    val booksTotal: Int,
    val appLink: String
) {
    data class Book(
        val bookId: Int,
        val sectionId: Int,
        val userId: Int,
        val name: String,
        val authorName: String,
        val label: String,
        val intro: String,
        val shortIntro: String,
        val tags: String,
        val updateTime: Long,
        val chapterCount: Int,
        val lastChapterId: Int,
        val lastChapterTitle: String,
        val wordCount: Int,
        val status: Int,
        val className: String,
        val subclassName: String,
        val wholeSubscribe: Boolean,
        val voteNumber: Int,
        val readNumber: Int,
        val badgeText: String,
        val evaluation: String,
        val cover: BookCoverModel?,
        val bookUpdateState: Boolean,
        val score: Float,
        val postTime: Long,
        val bookTag: String,
        val createTime: Long,
        val copyright: String,
        val author: AuthorModel?,
        val ageClass: String,
        val isOriginal: Int
    )
}
