/*
 * Fetches one section of a channel's recommendations from the store repository in init and on each
 * fetch, publishing Success or Error states on stateSubject, which replays the latest to each new
 * subscriber.
 */
package app.framework.common.ui.home.recommend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.SubRecommend
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import state.UiState
import state.UiStateKind

/**
 * One section of a store channel's recommendations, fetched on creation and on [fetch].
 */
class SubRecommendViewModel(val channelId: String, val section: Int) : ViewModel() {
    private val disposables = CompositeDisposable()
    val stateSubject = BehaviorSubject.create<UiState<SubRecommend>>()

    init {
        fetch()
    }

    fun fetch() {
        // Earlier requests are kept rather than cleared, so each call publishes its own result as
        // it arrives; failures arrive as Error states with null data.
        disposables.add(RepositoryProvider.getStoreRepository().getChannelRecommend(channelId, section)
            .map { UiState(UiStateKind.Success, it) }
            .onErrorReturn { UiState(UiStateKind.Error(it), null) }
            .subscribe { it -> stateSubject.onNext(it) })
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory(private val channelId: String, private val section: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SubRecommendViewModel(channelId, section) as T
    }
}
