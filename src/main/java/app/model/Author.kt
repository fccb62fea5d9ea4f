/*
 * Holds an author's profile and follower count; followed defaults to true.
 */
package app.model

data class Author(
    val authorAvatar: String,
    val authorName: String,
    val userId: Int,
    val fansNumber: Int,
    val authorHomeLink: String,
    val followed: Boolean = true
)
