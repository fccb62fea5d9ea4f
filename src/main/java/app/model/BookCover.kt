/*
 * Holds a book's cover as one string in the vert field.
 */
package app.model

data class BookCover(val vert: String)
