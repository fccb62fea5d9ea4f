/*
 * Wraps a list of NewGenreGroup entries in a single immutable object.
 */
package app.model

data class NewGenreList(
    val list: List<NewGenreGroup>
)
