/*
 * Loads the genre list once at construction and publishes the outcome as a UiState on a
 * BehaviorSubject, so late subscribers still receive the latest state. Failures become an Error
 * state through onErrorReturn, so the stream ends normally instead of delivering an error.
 * Subscriptions are collected in disposables and cleared in onCleared. Factory builds the model
 * with the repository from RepositoryProvider.getHomeRepository().
 */
package app.framework.common.ui.genre

import androidx.activity.u_2
import androidx.core.splashscreen.c_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.NewGenreList
import com.elritix.data.RecommendDataRepository
import repository.GenreRepository
import state.UiState
import state.UiStateKind

class GenreViewModel(repository: RecommendDataRepository) : ViewModel() {

    private val repository: GenreRepository = repository
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    val genreSubject: io.reactivex.subjects.BehaviorSubject<UiState<NewGenreList>> =
        io.reactivex.subjects.BehaviorSubject.create()

    init {
        requestGenreList()
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Can be called again to refresh. Each call adds another subscription and emits onto the same
     * subject.
     */
    fun requestGenreList() {
        val subscribe = repository.requestGenreList(null)
            .map { UiState(UiStateKind.Success, it) }
            .onErrorReturn {
                // Failure state carrying the error's code and description
                val code = u_2.a(it, "it", it)
                val desc = c_2.d(it, "desc")
                UiState(UiStateKind.Error(code, desc), null)
            }
            .doOnNext { genreSubject.onNext(it) }
            .subscribe()
        // Registering the subscription lets onCleared dispose an unfinished request.
        disposables.add(subscribe)
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(GenreViewModel::class.java)) {
                return GenreViewModel(RepositoryProvider.getHomeRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
