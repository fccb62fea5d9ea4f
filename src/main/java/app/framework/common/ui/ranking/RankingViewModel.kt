/*
 * Loads ranking tabs and pages of ranked books from the rank repository and publishes them as
 * UiState values. Tabs go on a BehaviorSubject, so a view that subscribes late still gets the
 * latest state; book pages go on a PublishSubject, which only reaches current subscribers.
 * Failures are turned into Error states, so neither stream ends on a failure. Every subscription
 * is tied to disposables, which onCleared clears.
 */
package app.framework.common.ui.ranking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.CallbackDispatcher
import app.framework.common.injection.RepositoryProvider
import app.model.RankingBookList
import com.elritix.data.RankDataRepository
import com.elritix.domain.model.RankingTab
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.RankRepository
import state.UiState
import state.UiStateKind

/**
 * The ranking tabs and the pages of the chosen ranking; page is the last page asked for.
 */
class RankingViewModel(rankDataRepository: RankDataRepository) : ViewModel() {
    val repository: RankRepository = rankDataRepository
    val disposables = CompositeDisposable()
    val tabSubject = BehaviorSubject.create<UiState<List<RankingTab>>>()
    val bookSubject = PublishSubject.create<UiState<RankingBookList>>()
    var page = 1
    /**
     * Holds only the latest book-page request: setting a new one disposes the previous, so an
     * older page still in flight is never emitted after a newer request starts. Being in
     * disposables, it is also disposed in onCleared.
     */
    private val bookRequest = SerialDisposable().also { disposables.add(it) }

    /**
     * Loads the tabs of the ranking key (a section; null is the user's).
     */
    fun loadRanking(rankingId: Int?) {
        // Loading goes out first. An empty tab list then maps to Empty rather than Success. Each
        // call adds its own subscription and does not cancel an earlier one.
        tabSubject.onNext(UiState(UiStateKind.Loading, null))
        repository.listRankingTabWithCache(rankingId)
            .map { UiState(if (it.isEmpty()) UiStateKind.Empty else UiStateKind.Success, it) }
            .onErrorReturn { UiState(UiStateKind.Error(it), null) }
            .subscribe { tabSubject.onNext(it) }
            .let(disposables::add)
    }

    /**
     * A failed page sets page back by one, so the same page is asked for again.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadRankingBooks(rankId: String, page: Int, gender: Int?) {
        // Recorded before the request starts, so page names the last page asked for even while
        // that page is still loading.
        this.page = page
        repository.listRankingBook(rankId, page, PAGE_SIZE, null, gender)
            .map { UiState(UiStateKind.Success, it) }
            .onErrorReturn(CallbackDispatcher(this, 2) as io.reactivex.functions.Function<Throwable, UiState<RankingBookList>>)
            .subscribe { state -> bookSubject.onNext(state) }
            .let(bookRequest::set)
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RankingViewModel::class.java)) {
                return RankingViewModel(RepositoryProvider.getRankRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
