/*
 * Pairs an Author with a follow flag separate from Author.followed.
 */
package app.model

data class AuthorFollowStatus(
    val author: Author,
    val followStatus: Boolean
)
