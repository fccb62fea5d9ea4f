package com.elritix.data.comment.network.model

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
    val isVoted: Boolean = false
)
