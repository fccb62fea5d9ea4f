/*
 * Loads one section's full book list from the recommend repository and publishes it as a UI state
 * on moreSubject: Empty when the section has no books, Success otherwise, and Error on failure.
 * Loading starts in init and again on each refresh.
 */
package app.framework.common.ui.home.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Recommend3
import com.elritix.data.RecommendDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import repository.RecommendRepository
import state.UiState
import state.UiStateKind

/**
 * All the books of one store section.
 */
class HomeMoreViewModel(recommendDataRepository: RecommendDataRepository, val sectionId: String) : ViewModel() {
    val repository: RecommendRepository = recommendDataRepository
    val disposables = CompositeDisposable()
    val moreSubject = BehaviorSubject.create<UiState<Recommend3>>()

    init {
        refresh()
    }

    fun refresh() {
        // Cancels any request still running, so a late answer from an earlier load can't overwrite
        // a newer one.
        disposables.clear()
        // Failures turn into an Error state with null data, so the subscriber, which handles
        // values only, never receives an error.
        repository.getBookStoreMore(sectionId, null)
            .map { UiState(if (it.books.isEmpty()) UiStateKind.Empty else UiStateKind.Success, it) }
            .onErrorReturn { UiState(UiStateKind.Error(it), null) }
            .subscribe { state -> moreSubject.onNext(state) }
            .let(disposables::add)
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory(val sectionId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(HomeMoreViewModel::class.java)) {
                // Every model this factory builds gets its repository from RepositoryProvider.
                return HomeMoreViewModel(RepositoryProvider.getHomeRepository(), sectionId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
