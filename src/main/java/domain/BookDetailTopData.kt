package domain

import app.model.BookDetailTopBook

/**
 * The book a list opened and the other books of that list, for the book page's top.
 */
data class BookDetailTopData(val bookId: String, val books: List<BookDetailTopBook>)
