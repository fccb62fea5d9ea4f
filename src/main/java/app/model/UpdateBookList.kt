package app.model

/**
 * Pairs a title with its list of books.
 */
data class UpdateBookList(
    val title: String,
    val list: List<Book>
)
