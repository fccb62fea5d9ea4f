package app.model

/**
 * Immutable book summary holding the cover as a plain string and the score as Float.
 */
data class DedicatedBook(
    val bookCover: String,
    val bookId: Int,
    val bookName: String,
    val subclassName: String,
    val bookScore: Float
)
