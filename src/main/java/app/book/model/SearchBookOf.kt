package app.book.model

import app.model.BookCover

/**
 * A [SearchBook] from a search result in the order the search mapper passes it; the result has no
 * section, tags or book tag, and keeps no update time, age class or badge.
 */
fun SearchBook(
    id: Int,
    name: String,
    authorName: String,
    intro: String,
    className: String,
    subclassName: String,
    label: String,
    bookScore: Float,
    status: Int,
    wordCount: Int,
    updateTime: Long,
    totalPv: String,
    cover: BookCover?,
    ageClass: String,
    vipBookLabel: Int,
    badge: String
): SearchBook = SearchBook(
    id, 0, name, authorName, label, "", intro, "", wordCount, status, className, subclassName, cover,
    bookScore, totalPv, vipBookLabel
)
