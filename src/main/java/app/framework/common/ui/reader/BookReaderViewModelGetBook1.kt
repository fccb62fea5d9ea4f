/*
 * Consumes loaded book data by copying its auto-subscribe flag and update time onto the view
 * model, then publishing the favorite flag and the book on the view model's streams.
 */
package app.framework.common.ui.reader

import app.model.BookShelfDataSources

internal class BookReaderViewModelGetBook1(
    private val viewModel: BookReaderViewModel2
) : (BookShelfDataSources) -> Unit {

    override fun invoke(bookData: BookShelfDataSources) {
        val extension = bookData.extension
        val autoSubscribe = extension.autoSubscribe
        val updateTime = bookData.book.updateTime
        // The fields are set before the book is emitted, so observers of the book stream read
        // values for the same book.
        viewModel.autoSubscribe = autoSubscribe
        viewModel.updateTime = updateTime
        viewModel.inLibrary.onNext(extension.favorite)
        viewModel.book.onNext(bookData.book)
    }
}
