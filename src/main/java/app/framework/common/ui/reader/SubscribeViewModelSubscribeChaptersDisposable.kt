/*
 * Applies the same error mapping to a failed batch subscribe, pushing the d0_2.R code and desc
 * pair onto errors.
 */
package app.framework.common.ui.reader

import kotlinx.coroutines.d0_2

internal class SubscribeViewModelSubscribeChaptersDisposable(private val viewModel: SubscribeViewModel) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.errors.onNext(d0_2.R(e).code to d0_2.R(e).desc)
    }
}
