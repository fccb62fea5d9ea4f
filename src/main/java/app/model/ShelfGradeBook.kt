/*
 * Pairs a shelf book with its cover, badge text, colour and group.
 */
package app.model

data class ShelfGradeBook(
    val bookId: Int,
    val bookName: String,
    val sectionId: Int,
    val bookCover: BookCover,
    val badgeText: String,
    val badgeColor: String,
    val groupId: Int
)
