/*
 * A book row with a nullable cover and totalPv, which is kept as a string rather than a number.
 */
package app.model

data class RecentCollectItem(
    val id: Int,
    val sectionId: Int,
    val name: String,
    val authorName: String,
    val intro: String,
    val className: String,
    val status: Int,
    val cover: BookCover?,
    val totalPv: String
)
