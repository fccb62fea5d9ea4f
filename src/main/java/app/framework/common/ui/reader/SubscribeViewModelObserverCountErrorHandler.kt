/*
 * Turns a failed detail request into a code and desc pair taken from d0_2.R and emits it on
 * errors.
 */
package app.framework.common.ui.reader

import kotlinx.coroutines.d0_2

internal class SubscribeViewModelObserverCountErrorHandler(private val viewModel: SubscribeViewModel) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.errors.onNext(d0_2.R(e).code to d0_2.R(e).desc)
    }
}
