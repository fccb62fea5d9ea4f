/*
 * Error callback that pushes true to the view model's inLibrary stream when the failure resolves
 * to code -3, and drops every other error.
 */
package app.framework.common.ui.reader

import kotlinx.coroutines.d0_2

internal class BookReaderViewModelAddToBookshelf1(
    private val viewModel: BookReaderViewModel2
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        if (d0_2.R(e).code == -3) {
            // -3: the book is in the library already.
            viewModel.inLibrary.onNext(true)
        }
    }
}
