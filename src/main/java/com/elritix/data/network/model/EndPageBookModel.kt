/*
 * A recommended end page book as the server sends it; it matches EndPageBook field for field,
 * except that cover and chapters use nested models here and there is no selected flag.
 */
package com.elritix.data.network.model

data class EndPageBookModel(
    val id: Int,
    val sectionId: Int,
    val name: String,
    val chapterCount: Int,
    val authorId: Int,
    val authorName: String,
    val label: String,
    val wordCount: Int,
    val status: Int,
    val intro: String,
    val shortIntro: String,
    val tags: String,
    val className: String,
    val subclassName: String,
    val voteNumber: Int,
    val cover: BookCoverModel?,
    val readNumber: Int,
    val rewardNumber: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val updateTime: Long,
    val chapters: List<Chapter>,
    val score: Float,
    val badgeText: String
) {
    /**
     * A chapter with its full text, mirrored by EndPageChapterContent.
     */
    data class Chapter(val id: Int, val title: String, val content: String)
}
