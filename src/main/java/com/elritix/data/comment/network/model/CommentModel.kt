/*
 * Holds one comment as CommentApi returns it. The defaults mean any absent field comes out as
 * zero, empty or false. Replies nest as the same type, so each reply can carry its own replies,
 * and chapter and book stay null when not sent.
 */
package com.elritix.data.comment.network.model

import com.elritix.data.network.model.BookCoverModel

data class CommentModel(
    val id: Int,
    val userId: Int,
    val bookId: Int,
    val chapterId: Int = 0,
    val likeCount: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
    val content: String = "",
    val createTime: Long = 0,
    val isVoted: Boolean = false,
    val voteCount: Int = 0,
    val replyCount: Int = 0,
    val vipLevel: Int = 0,
    val level: Int = 0,
    val status: Int = 0,
    val title: String = "",
    val badge: String = "",
    val isAuthor: Boolean = false,
    val isTop: Boolean = false,
    val userLevel: Int = 0,
    val position: Int = 0,
    val chapter: Chapter? = null,
    val replies: List<CommentModel>? = null,
    val book: Book? = null
) {
    /**
     * Neither nested type has defaults, so every one of their fields must be supplied when one is
     * built.
     */
    data class Chapter(val chapterId: Int, val bookId: Int, val title: String)

    data class Book(
        val bookId: Int,
        val bookName: String,
        val authorName: String,
        val label: String,
        val status: Int,
        val cover: BookCoverModel?
    )
}
