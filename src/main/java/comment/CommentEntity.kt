package comment

import app.model.Chapter

/**
 * A comment as the comment cache keeps it, with its chapter, book and replies.
 */
data class CommentEntity(
    val id: Int,
    val userId: Int,
    val bookId: Int,
    val chapterId: Int,
    val voteCount: Int,
    val replyCount: Int,
    val likeCount: Int,
    val nickname: String,
    val avatar: String,
    val vipLevel: Int,
    val content: String,
    val createTime: Long,
    val level: Int,
    val status: Int,
    val title: String,
    val badge: String,
    val isVoted: Boolean,
    val isAuthor: Boolean,
    val chapter: Chapter?,
    val replies: List<CommentEntity>?,
    val isTop: Boolean,
    val book: CommentBookEntity?,
    val userLevel: Int,
    val position: Int
)
