/*
 * Error callback for a subscription-info request that publishes an Error state, with the resolved
 * code and description and no data, on subscribeInfoError.
 */
package app.framework.common.ui.reader

import kotlinx.coroutines.d0_2
import ra.UiState
import ra.UiStateKind

internal class BookReaderViewModelRequestSubscribeInfoDisposable2(
    private val viewModel: BookReaderViewModel2
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        d0_2.R(e).code
        d0_2.R(e).desc
        viewModel.subscribeInfoError.onNext(UiState(UiStateKind.Error(d0_2.R(e).code, d0_2.R(e).desc), null))
    }
}
