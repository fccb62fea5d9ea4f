/*
 * Wraps a single book name string in a data class.
 */
package app.book.model

/**
 * The empty-string default lets BookName() be built with no arguments.
 */
data class BookName(
    val bookName: String = ""
)
