/*
 * Turns a selected count into a subscribe-detail request for the first count available ids. The
 * detail is published on success and the error pair on failure, and the request completes either
 * way.
 */
package app.framework.common.ui.reader

import io.reactivex.CompletableSource

internal class SubscribeViewModelObserverCountDisposable(private val viewModel: SubscribeViewModel) : Function1<Int, CompletableSource> {
    override fun invoke(it: Int): CompletableSource {
        // subList needs count within 0..size. For example, count 10 with 6 ids throws here, before
        // the onErrorComplete guard applies.
        return viewModel.availableIds.value.orEmpty().subList(0, it).let { list ->
            viewModel.repository.getSubscribeDetail(viewModel.bookId, list.toIntArray())
                .doOnSuccess(ActionConsumer(0, SubscribeViewModelObserverCountDisposableInner(viewModel)))
                .doOnError(SubscribeViewModelObserverCountErrorHandler(viewModel))
                .ignoreElement()
                .onErrorComplete()
        }
    }
}
