/*
 * Bundles an Author and a Book list, with booksTotal stored as its own field rather than computed
 * from books.size.
 */
package app.book.model

data class SameAuthorBooks(
    val author: Author,
    val books: List<Book>,
    val booksTotal: Int,
    val appLink: String
)
