/*
 * Has the same shape as Recommend, but its list holds RecommendBook instead of Book.
 */
package app.model

data class Recommend2(
    val name: String,
    val data: List<RecommendBook>,
    val type: Int,
    val limitTime: Long,
    val id: Int
)
