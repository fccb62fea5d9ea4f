/*
 * Error callback for a bookmark request that publishes an Error state, with the resolved code and
 * description and no data, on the view model's bookmarkState stream.
 */
package app.framework.common.ui.reader

import kotlinx.coroutines.d0_2
import ra.UiState
import ra.UiStateKind

internal class BookReaderViewModelRequestBookmarkDisposable2(
    private val viewModel: BookReaderViewModel2
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        val code = d0_2.R(e).code
        val desc = d0_2.R(e).desc
        UiState<Any>(UiStateKind.Error(code, desc), null)
        viewModel.bookmarkState.onNext(UiState(UiStateKind.Error(code, desc), null))
    }
}
