/*
 * Loads one channel's recommendation data from the store repository and publishes it as a UiState:
 * Success with the data, or Error with the throwable. A load starts in init and runs again each
 * time requestChannelRecommend is called. Results go to a BehaviorSubject, so a late subscriber
 * still receives the latest state. Subscriptions are cleared when the view model is cleared, and
 * the nested factory builds it from a channel id and the shared store repository.
 */
package app.framework.common.ui.home.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.StoreDataRepository

import io.reactivex.subjects.PublishSubject

import app.model.Book
import app.model.SubRecommend

import state.UiState
import state.UiStateKind

import repository.StoreRepository

class ChannelRecommendViewModel(
    repository: StoreDataRepository,
    val channelId: String
) : ViewModel() {
    val repository: StoreRepository = repository
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val stateSubject = io.reactivex.subjects.BehaviorSubject.create<UiState<SubRecommend>>()
    val listSubject = PublishSubject.create<UiState<List<Book>>>()

    init {
        requestChannelRecommend()
    }

    fun requestChannelRecommend() {
        // onErrorReturn turns a failure into an Error state, so the stream itself never errors and
        // subscribe() needs no error handler.
        repository.getChannelRecommend(channelId, null).map { subRecommend ->
            UiState(UiStateKind.Success, subRecommend)
        }.onErrorReturn { t ->
            UiState(UiStateKind.Error(t), null)
        }.doOnSuccess { uiState ->
            stateSubject.onNext(uiState)
        }.subscribe().let(disposables::add)
    }

    override fun onCleared() {
        disposables.clear()
    }

    class ChannelRecommendViewModelFactory(
        val channelId: String
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ChannelRecommendViewModel::class.java)) {
                return ChannelRecommendViewModel(
                    repository = RepositoryProvider.getStoreRepository(),
                    channelId = channelId
                ) as T
            }
            // The factory builds only this view model; asking it for any other class throws.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
