/*
 * Loads the store's recommended sections from StoreRepository and publishes each result on
 * homeSubject as a UiState. init starts a load without forceRefresh. The fragment's refresh calls
 * reset and then loadData(true). Errors become an Error state instead of ending the stream with a
 * failure.
 */
package app.framework.common.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Recommend3
import com.elritix.data.StoreDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import repository.StoreRepository
import state.UiState
import state.UiStateKind

/**
 * The home feed's sections. requestState goes Loading, then Complete once the feed stream ends.
 */
class HomeViewModel(storeDataRepository: StoreDataRepository) : ViewModel() {
    val repository: StoreRepository = storeDataRepository
    val disposables = CompositeDisposable()
    val requestState = BehaviorSubject.create<UiState<Unit>>()
    val homeSubject = BehaviorSubject.create<UiState<List<Recommend3>>>()

    init {
        loadData(false)
    }

    fun reset() {
        disposables.clear()
    }

    /**
     * The cached feed comes first when there is one; a feed whose sections hold no books is Empty.
     */
    fun loadData(forceRefresh: Boolean) {
        // Loading is pushed at every start, including forced reloads.
        requestState.onNext(UiState(UiStateKind.Loading, null))
        repository.getStoreRecommends(null, forceRefresh, 0)
            .map {
                // all is true for an empty list, so a feed with no sections is Empty too.
                if (it.all { section -> section.books.isEmpty() }) UiState<List<Recommend3>>(UiStateKind.Empty, null)
                else UiState(UiStateKind.Success, it)
            }
            .onErrorReturn { UiState(UiStateKind.Error(it), null) }
            .doOnNext { homeSubject.onNext(it) }
            .doOnComplete(ViewModelAction(this, 0))
            .subscribe()
            .let(disposables::add)
    }

    override fun onCleared() {
        // Disposes any load still running.
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only HomeViewModel can be built; any other class throws.
            if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                return HomeViewModel(RepositoryProvider.getStoreRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
