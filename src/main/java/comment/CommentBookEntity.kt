package comment

import app.model.BookCover

/**
 * The book a cached comment belongs to.
 */
data class CommentBookEntity(
    val bookId: Int,
    val bookName: String,
    val authorName: String,
    val label: String,
    val status: Int,
    val cover: BookCover?
)
