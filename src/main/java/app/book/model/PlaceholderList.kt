/*
 * Wraps a list of BookName entries in one data class.
 */
package app.book.model

data class PlaceholderList(
    val list: List<BookName>
)
