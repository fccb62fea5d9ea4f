/*
 * Loads the recommendation sections of one channel from StoreRepository and publishes each result
 * as a UiState on homeDataSubject. A load starts as soon as the view model is built. Every later
 * request adds its subscription to one CompositeDisposable, which onCleared empties so a refresh
 * can cancel pending work and start over.
 */
package app.framework.common.ui.exclusive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.StoreDataRepository
import app.model.Recommend3
import app.model.UpdateBookList
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import repository.StoreRepository
import state.UiState
import state.UiStateKind as UiStatus

class ExclusiveViewModel(storeDataRepository: StoreDataRepository, val channelId: String) : ViewModel() {
    val repository: StoreRepository = storeDataRepository
    val disposables = CompositeDisposable()
    /**
     * BehaviorSubject replays the latest state, so a view that subscribes after the first load
     * still receives it.
     */
    val homeDataSubject = BehaviorSubject.create<UiState<List<Recommend3>>>()
    val uiSubject = PublishSubject.create<UiState<UpdateBookList>>()

    init {
        requestHomeData(false)
    }

    /**
     * Public so callers can cancel loads. Using clear() rather than dispose() leaves the container
     * able to accept new subscriptions afterwards.
     */
    public override fun onCleared() {
        disposables.clear()
    }

    /** Drops the channel's pending requests before a reload. */
    fun reset() = onCleared()

    /** Asks for the channel's sections again; [forceRefresh] skips the cached ones. */
    fun requestList(forceRefresh: Boolean) = requestHomeData(forceRefresh)

    fun requestHomeData(forceRefresh: Boolean) {
        val disposable = repository.getChannelRecommends(channelId, null, forceRefresh)
            .map { UiState(UiStatus.Success, it) }
            .onErrorReturn {
                UiState<List<Recommend3>>(
                    UiStatus.Error(androidx.activity.u_2.a(it, "it", it), androidx.core.splashscreen.c_2.d(it, "desc")),
                    null
                )
            }
            .doOnNext { homeDataSubject.onNext(it) }
            // Publishes a final state once the data stream has completed
            .doOnComplete(ExclusiveLoadingAction(this))
            .subscribe()
        disposables.add(disposable)
    }


    /**
     * Passes the channel id into the constructor, which ViewModelProvider cannot do by itself; a
     * request for any other class throws.
     */
    class ExclusiveViewModelFactory(val channelId: String) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ExclusiveViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ExclusiveViewModel(RepositoryProvider.getStoreRepository(), channelId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
