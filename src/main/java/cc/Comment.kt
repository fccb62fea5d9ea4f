/*
 * A book comment with its author, like count and vote state.
 */
package cc

data class Comment(
    val id: Int,
    val userId: Int,
    val bookId: Int,
    val nickname: String,
    val content: String,
    val likeCount: Int,
    val isVoted: Boolean,
    val createTime: Long
)
