/*
 * Error callback for the previous-chapter request that publishes an Error state, with the resolved
 * code and description and no data, on chapterError.
 */
package app.framework.common.ui.reader

import kotlinx.coroutines.d0_2
import ra.UiState
import ra.UiStateKind

internal class BookReaderViewModelGetPrevChapterDisposable1(
    private val viewModel: BookReaderViewModel2
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        val code = d0_2.R(e).code
        val desc = d0_2.R(e).desc
        UiStateKind.Error(code, desc)
        viewModel.chapterError.onNext(UiState(UiStateKind.Error(code, desc), null))
    }
}
