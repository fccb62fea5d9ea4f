/*
 * Immutable pair of two strings, type and name, compared by value.
 */
package app.model

data class RankName(
    val type: String,
    val name: String
)
