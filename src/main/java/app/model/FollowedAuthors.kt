package app.model

/**
 * Wraps an author list, which defaults to empty when none is supplied.
 */
data class FollowedAuthors(
    val list: List<Author> = emptyList()
)
