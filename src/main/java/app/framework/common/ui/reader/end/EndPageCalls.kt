package app.framework.common.ui.reader.end

import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.EndPageBook
import io.reactivex.Single
import io.reactivex.functions.Action
import repository.BookRepository

fun BookRepository.getLastPageBookInfo(bookId: Int): Single<*> = getLasePageBookInfo(bookId)

/** The books the end page recommends: the "book_end" list without the book just read. */
fun BookRepository.getEndPageBooks(bookId: Int): Single<List<EndPageBook>> =
    RepositoryProvider.getHomeRepository().getEndPageBooks(1, 6, null, null).map { books ->
        books.filter { it.id != bookId }.map { it.toEndPageBook() }
    }

fun Book.toEndPageBook() = EndPageBook(
    id, sectionId, name, chapterCount, userId, authorName, label, wordCount, status, intro, shortIntro, tags, className, subclassName,
    voteNumber, cover, readNumber, 0, lastChapterId, lastChapterTitle, updateTime, emptyList(), score, badgeText
)

/** Kind 0 runs when the page's clicks end (the page is closed): its requests stop. */
class EndPageAction(val kind: Int, val viewModel: EndViewModel, val clicked: List<EndPageBook>) : Action {
    override fun run() {
        if (kind == 0) viewModel.disposables.clear()
    }
}
