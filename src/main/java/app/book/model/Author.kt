/*
 * Immutable data class that holds an author's profile fields, all five of them required.
 */
package app.book.model

data class Author(
    val authorAvatar: String,
    val authorName: String,
    val userId: Int,
    val fansNumber: Int,
    val authorHomeLink: String
)
