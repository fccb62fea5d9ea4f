/*
 * Immutable value pairing a book's id, name and section id with its cover.
 */
package app.model

data class BookList(
    val cover: BookCover3,
    val bookId: Int,
    val bookName: String,
    val sectionId: Int
)
