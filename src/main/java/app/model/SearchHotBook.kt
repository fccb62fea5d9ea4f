/*
 * Groups a list of SearchBook entries under one Int posId and a title.
 */
package app.model

data class SearchHotBook(
    val posId: Int,
    val title: String,
    val books: List<SearchBook>
)
