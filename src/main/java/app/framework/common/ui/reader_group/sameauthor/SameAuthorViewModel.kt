/*
 * Fetches other books for a book and author pair from the search repository and publishes them as
 * a UiState through resultSubject, which replays the latest state to new observers. A load starts
 * at construction and again on every loadOtherBooks call. Failures become Error states, and
 * subscriptions are disposed in onCleared.
 */
package app.framework.common.ui.reader_group.sameauthor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.search.SearchDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import repository.SearchRepository
import app.book.model.SearchBook
import uistate.UiState
import state.UiStateKind

class SameAuthorViewModel(
    repository: SearchDataRepository,
    private val bookId: Int,
    private val authorId: Int
) : ViewModel() {

    private val repository: SearchRepository = repository

    val resultSubject = BehaviorSubject.create<UiState<List<SearchBook>>>()

    private val disposables = CompositeDisposable()

    /**
     * Placed after the field initializers so the repository, subject and disposables already exist
     * when the first load starts.
     */
    init {
        loadOtherBooks()
    }

    override fun onCleared() {
        disposables.clear()
    }

    class SameAuthorViewModelFactory(
        private val bookId: Int,
        private val authorId: Int
    ) : ViewModelProvider.Factory {

        /**
         * Returns the ViewModel built with the shared search repository and the given IDs; any
         * other requested class throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(SameAuthorViewModel::class.java)) {
                SameAuthorViewModel(
                    RepositoryProvider.getSearchRepository(),
                    bookId, authorId
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    /**
     * Each call adds a separate subscription, and earlier requests keep running. An empty list
     * yields Empty with null data; a non-empty one yields Success with that list.
     */
    fun loadOtherBooks() {
        repository.getAuthorOtherBook(bookId, authorId)
            .map {
                if (it.isEmpty())
                    UiState<List<SearchBook>>(UiStateKind.Empty, null)
                else
                    UiState(UiStateKind.Success, it)
            }
            .onErrorReturn {
                // error code and description of the failure
                UiState(
                    UiStateKind.Error(
                        androidx.activity.r_2.c(it, "it", it),
                        androidx.core.splashscreen.c_2.d(it, "desc")
                    ), null
                )
            }
            .doOnSuccess {
                resultSubject.onNext(it)
            }
            .subscribe()
            .let {
                disposables.add(it)
            }
    }
}
