/*
 * Books of one section; the fields after books default to empty or zero.
 */
package app.model

data class Recommend3(
    val id: Int,
    val books: List<Book>,
    val name: String = "",
    val type: Int = 0,
    val tags: List<RecommendTag> = emptyList(),
    val position: Int = 0
)
