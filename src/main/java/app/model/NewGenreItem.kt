/*
 * Holds one genre group's id, image, name and Int sort value as immutable fields.
 */
package app.model

data class NewGenreItem(
    val group_id: Int,
    val group_img: String,
    val group_name: String,
    val sort: Int
)
