/*
 * Groups a list of SearchBook entries under one posId and title.
 */
package app.book.model

data class SearchHotBook(
    val posId: Int,
    val title: String,
    val books: List<SearchBook>
)
