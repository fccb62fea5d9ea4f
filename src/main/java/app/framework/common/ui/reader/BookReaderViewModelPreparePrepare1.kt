/*
 * Combines the book data with two flags that it does not read. It stores the book's sectionId on
 * the view model and passes the book extension on to the next step.
 */
package app.framework.common.ui.reader

import app.model.BookExtension
import app.model.BookShelfDataSources

internal class BookReaderViewModelPreparePrepare1(
    private val viewModel: BookReaderViewModel2
) : (BookShelfDataSources, Boolean, Boolean) -> BookExtension {

    override fun invoke(bookData: BookShelfDataSources, isLoad: Boolean, isThrough: Boolean): BookExtension {
        val book = bookData.book
        if (!book.wholeSubscribe) {
            val now = System.currentTimeMillis() / 1000L
        }
        // Every ReaderChapter that BookReaderViewModelRequestChapter1 builds later reads this
        // sectionId.
        viewModel.sectionId = book.sectionId
        return bookData.extension
    }
}
