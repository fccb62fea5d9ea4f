/*
 * Loads one group's paged book list and its search filter through the search repository, and
 * publishes each result as a Resource on a PublishSubject for the screen. requestGenreList
 * restarts at offset 0 and feeds genreListSubject, while requestMoreResult continues from the
 * offset the last response left and feeds moreResultSubject. Both send the current primary and
 * secondary filter ids. All subscriptions stay in compositeDisposable until the model is cleared.
 */
package app.framework.common.ui.genre.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ErrorResultMapper
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.ErrorResourceMapper
import app.model.Pagination as PaginationModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.book.model.SearchBook
import app.book.model.SearchFilter
import ra.Resource
import ra.ResourceState

class GenreMoreViewModel(val groupId: String) : ViewModel() {

    val compositeDisposable = CompositeDisposable()

    /**
     * PublishSubject keeps no last value, so a result emitted before the screen subscribes is not
     * replayed.
     */
    val genreListSubject = PublishSubject.create<Resource<PaginationModel<SearchBook>>>()

    val moreResultSubject = PublishSubject.create<Resource<PaginationModel<SearchBook>>>()

    var offset = 0

    val searchRepository = RepositoryProvider.getSearchRepository()

    val filterSubject = PublishSubject.create<Resource<SearchFilter>>()

    /**
     * Only the first value of each pair, the id, goes into the search; null sends no id.
     */
    var primaryFilter: Pair<Int, String>? = null

    var secondaryFilter: Pair<Int, String>? = null

    init {
        requestGenreList()

        // Loads the search filter for this group.
        val searchBook = searchRepository.searchFilter(0, false, null, groupId, null)
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn(ErrorResultMapper(2))
        // onErrorReturn turns a failure into a Resource, so the bare subscribe() also gets a
        // value, and filterSubject receives it.
        compositeDisposable.add(searchBook.doOnSuccess { filterSubject.onNext(it) }.subscribe())
    }

    fun requestGenreList() {
        offset = 0
        genreListSubject.onNext(Resource(ResourceState.Loading, null))

        val primaryFilterId = primaryFilter?.first
        val secondaryFilterId = secondaryFilter?.first

        val searchBook = searchRepository.searchBook("", offset, groupId, null, null, null, primaryFilterId, secondaryFilterId)
            .map {
                // With total 0 the result is Empty, with next -1 it is NoMore with the page, and
                // with next 20 it is Success.
                when {
                    it.total == 0 -> Resource<PaginationModel<SearchBook>>(ResourceState.Empty, null)
                    // A negative next offset means there is nothing more to load.
                    (it.next ?: 0) < 0 -> Resource<PaginationModel<SearchBook>>(ResourceState.NoMore, it)
                    else -> Resource(ResourceState.Success, it)
                }
            }
            .onErrorReturn(ErrorResourceMapper(2))
        compositeDisposable.add(
            searchBook.doOnSuccess { state ->
                genreListSubject.onNext(state)
                // Empty carries null data and NoMore a negative next offset, so the offset falls back to 0 after them.
                offset = (state.data?.next ?: 0).coerceAtLeast(0)
            }.subscribe()
        )
    }

    /** The error state's retry: the list again from the first page. */
    fun retry() = requestGenreList()

    /**
     * There is no Empty case here, so a page with total 0 and a non-negative next is reported as
     * Success.
     */
    fun requestMoreResult() {
        val primaryFilterId = primaryFilter?.first
        val secondaryFilterId = secondaryFilter?.first

        val searchBook = searchRepository.searchBook("", offset, groupId, null, null, null, primaryFilterId, secondaryFilterId)
            .map {
                when {
                    (it.next ?: 0) < 0 -> Resource<PaginationModel<SearchBook>>(ResourceState.NoMore, it)
                    else -> Resource(ResourceState.Success, it)
                }
            }
            .onErrorReturn(ErrorResourceMapper(2))
        compositeDisposable.add(
            searchBook.doOnSuccess { state ->
                moreResultSubject.onNext(state)
                // If the emitted Resource has null data, offset drops to 0, so a later call loads
                // from the first page again.
                offset = (state.data?.next ?: 0).coerceAtLeast(0)
            }.subscribe()
        )
    }

    /**
     * Creates the view model with mp as its groupId; any other requested class throws
     * IllegalArgumentException.
     */
    class Factory(val mp: String) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(GenreMoreViewModel::class.java)) {
                GenreMoreViewModel(mp) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    override fun onCleared() {
        // clear disposes every pending request, so no result reaches the subjects after the model
        // is gone.
        compositeDisposable.clear()
    }
}
