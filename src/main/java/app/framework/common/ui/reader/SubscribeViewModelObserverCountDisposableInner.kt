/*
 * Success callback that publishes a fetched SubscribeDetail into the view model's subscribeDetail
 * subject.
 */
package app.framework.common.ui.reader

import app.model.SubscribeDetail

internal class SubscribeViewModelObserverCountDisposableInner(private val viewModel: SubscribeViewModel) : (SubscribeDetail) -> Unit {
    override fun invoke(it: SubscribeDetail) {
        viewModel.subscribeDetail.onNext(it)
    }
}
