/*
 * Passes the book data's extension through unchanged. Unlike BookReaderViewModelPreparePrepare1,
 * it leaves the view model's sectionId as it is and ignores both flags.
 */
package app.framework.common.ui.reader

import app.model.BookExtension
import app.model.BookShelfDataSources

internal class BookReaderViewModelRefreshChapterPrepare1(
    private val viewModel: BookReaderViewModel2
) : (BookShelfDataSources, Boolean, Boolean) -> BookExtension {

    override fun invoke(bookData: BookShelfDataSources, isLoad: Boolean, isThrough2: Boolean): BookExtension {
        if (!bookData.book.wholeSubscribe) {
            val currentTimeMillis = System.currentTimeMillis() / 1000L
        }
        return bookData.extension
    }
}
