/*
 * Converts a network SameAuthorBooksModel into the SameAuthorBooks entity. The top-level author
 * becomes an Author, and each book becomes a Book in the same order. booksTotal and appLink are
 * copied unchanged rather than derived from the list.
 */
package com.elritix.data.search

import app.book.model.Author
import app.book.model.Book
import app.book.model.SameAuthorBooks
import com.elritix.data.search.network.model.SameAuthorBooksModel
import kotlinx.coroutines.d0_2

/**
 * Represents the mapper for mapping the [SameAuthorBooksModel] to the [SameAuthorBooks] entity class.
 */
internal object SameAuthorBooksMapper : Function1<SameAuthorBooksModel, SameAuthorBooks> {
    /**
     * Most Book fields are copied one to one, with three exceptions. cover goes through d0_2.Y
     * only when present and otherwise stays null. currentTimeStamp is the mapping time in whole
     * seconds, using integer division, so 12,345 ms gives 12. authorHomeLink comes from each
     * book's own author and becomes an empty string when that author is null.
     */
    @Suppress("Duplicates")
    override fun invoke(it: SameAuthorBooksModel): SameAuthorBooks = SameAuthorBooks(
        it.author.run {
            // This Author is built from the top-level author only; the per-book home links ignore
            // it.
            Author(
                authorAvatar = authorAvatar,
                authorName = authorName,
                userId = userId,
                fansNumber = fansNumber,
                authorHomeLink = authorHomeLink
            )
        },
        it.books.map { book ->
            Book(
                bookId = book.bookId,
                sectionId = book.sectionId,
                userId = book.userId,
                name = book.name,
                authorName = book.authorName,
                label = book.label,
                intro = book.intro,
                shortIntro = book.shortIntro,
                tags = book.tags,
                updateTime = book.updateTime,
                chapterCount = book.chapterCount,
                lastChapterId = book.lastChapterId,
                lastChapterTitle = book.lastChapterTitle,
                wordCount = book.wordCount,
                status = book.status,
                className = book.className,
                subclassName = book.subclassName,
                wholeSubscribe = book.wholeSubscribe,
                voteNumber = book.voteNumber,
                readNumber = book.readNumber,
                badgeText = book.badgeText,
                evaluation = book.evaluation,
                cover = book.cover?.let { cover -> d0_2.Y(cover) },
                currentTimeStamp = System.currentTimeMillis() / 1000,
                bookUpdateState = book.bookUpdateState,
                score = book.score,
                postTime = book.postTime,
                bookTag = book.bookTag,
                createTime = book.createTime,
                copyright = book.copyright,
                authorHomeLink = book.author?.authorHomeLink ?: "",
                ageClass = book.ageClass,
                isOriginal = book.isOriginal
            )
        },
        booksTotal = it.booksTotal,
        appLink = it.appLink
    )
}
