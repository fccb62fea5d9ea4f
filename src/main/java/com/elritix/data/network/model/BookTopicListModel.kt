/*
 * A topic page: the topic itself, which may be null, and its books, each carrying the topic id and
 * a position.
 */
package com.elritix.data.network.model

data class BookTopicListModel(val topic: Topic?, val books: List<Book>) {
    /**
     * The topic header; its add time comes both as a string and as seconds.
     */
    data class Topic(
        val id: Int,
        val topicName: String,
        val shortName: String,
        val intro: String,
        val addTime: String,
        val addTimeSeconds: Int,
        val topicCover: String,
        val bookNum: Int,
        val readNum: Int,
        val userNum: Int
    )

    /**
     * A topic book in flat form, whose cover, a BookCoverModel, may be null.
     */
    data class Book(
        val topicId: Int,
        val position: Int,
        val id: Int,
        val name: String,
        val authorName: String,
        val label: String,
        val intro: String,
        val status: Int,
        val wordCount: Int,
        val className: String,
        val subclassName: String,
        val tags: String,
        val updateTime: Long,
        val lastChapterTitle: String,
        val cover: BookCoverModel?,
        val chapterCount: Int,
        val readNumber: Int,
        val score: Float
    )
}
