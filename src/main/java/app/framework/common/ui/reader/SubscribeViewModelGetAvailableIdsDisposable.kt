/*
 * Success callback of the initial load that publishes the filtered chapter ids into availableIds.
 */
package app.framework.common.ui.reader

internal class SubscribeViewModelGetAvailableIdsDisposable(private val viewModel: SubscribeViewModel) : Function1<List<Int>, Unit> {
    override fun invoke(it: List<Int>) {
        viewModel.availableIds.onNext(it)
    }
}
