/*
 * Immutable entry of name, target class id, image URL and integer classType and section.
 */
package app.model

data class Genre(
    val name: String,
    val targetClassId: String,
    val classType: Int,
    val imageUrl: String,
    val section: Int
)
