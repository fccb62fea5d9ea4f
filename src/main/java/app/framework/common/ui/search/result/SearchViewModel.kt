/*
 * Runs keyword book searches and filter lookups through the search repository and hands the
 * outcomes to views as UiState values on subjects. Text pushed into keywordInputSubject is
 * trimmed, sampled once a second and passed to searchBooks. searchBooks emits Loading on
 * resultsSubject and the later Success or Error on searchResultsSubject. The category, author and
 * status filters are read when a search starts, so they must be set before it. Creation also loads
 * the search hint recommendation into statesSubject, and every subscription is held in disposables
 * until onCleared.
 */
package app.framework.common.ui.search.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import app.book.model.SearchBook
import app.book.model.SearchFilter
import app.model.Pagination
import app.model.Recommend

import com.elritix.data.RecommendDataRepository
import com.elritix.data.search.SearchDataRepository

import repository.SearchRepository

import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import state.UiState
import state.UiStateKind

class SearchViewModel(searchDataRepository: SearchDataRepository, recommendDataRepository: RecommendDataRepository) : ViewModel() {

    val repository: SearchRepository = searchDataRepository
    val disposables = io.reactivex.disposables.CompositeDisposable()
    private val behaviorSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()

    /**
     * Receives only the Loading state from searchBooks; the finished result goes to
     * searchResultsSubject instead.
     */
    val resultsSubject = PublishSubject.create<UiState<Pagination<SearchBook>>>()//搜索结果
    val keywordBooksSubject = PublishSubject.create<Pair<String, List<SearchBook>>>()//联想词
    val searchResultsSubject = PublishSubject.create<UiState<Pagination<SearchBook>>>()//搜索结果

    /**
     * Reset to 0 by every searchBooks call and sent as the page argument; nothing here advances
     * it.
     */
    var page = 0

    var singleObserver: ConsumerSingleObserver<*>? = null

    fun searchBooks(keyword: String) {
        page = 0
        resultsSubject.onNext(UiState(UiStateKind.Loading, null))
        // The category filter sends its label (second), while the word-count and status filters
        // send their Int (first).
        val catId = categoryFilter?.second
        val wordsNum = authorFilter?.first
        val status = statusFilter?.first
        // onErrorReturn turns a failure into an Error state, so the subscribe() call, which has no
        // error handler, never receives an error.
        disposables.add(
            repository.searchBook(keyword, page, null, "7,9,15,17,25", true, catId, wordsNum, status)
                .doOnSuccess {
                    //记录前一次的搜索词
                    if (currentKeyword != keyword) {
                        // Updated only after a successful search, so currentKeyword keeps the last
                        // keyword whose search returned a result.
                        currentKeyword = keyword
                    }
                }
                .map { UiState(UiStateKind.Success, it) }
                .onErrorReturn { UiState(UiStateKind.Error(it), null) }
                .doOnSuccess { searchResultsSubject.onNext(it) }
                .subscribe()
        )

    }

    var categoryFilter: Pair<Int, String /* 分类标签 */>? = null
        set(value) {
            if (field != value) {
                field = value
            }
        }

    var authorFilter: Pair<Int, String>? = null

    var statusFilter: Pair<Int, String>? = null

    val keywordInputSubject = PublishSubject.create<String>()//输入框内容改变

    var currentKeyword = ""
    val statesSubject = io.reactivex.subjects.BehaviorSubject.create<Recommend>()
    val suggestionsSubject = PublishSubject.create<UiState<SearchFilter>>()

    init {
        disposables.add(
            recommendDataRepository.getRecommendWithCache("search_hint", null, null)
                .doOnNext { statesSubject.onNext(it) }
                .subscribe({}, {})
        )

        // sample emits at most the newest trimmed text per 1000 ms window, on the computation
        // scheduler; typing "ab" then "abc" within one window starts a single search, for "abc".
        disposables.add(
            keywordInputSubject
                .map { it.trim() }
                .sample(1000, TimeUnit.MILLISECONDS)
                .doOnNext { searchBooks(it) }
                .subscribe()
        )
    }

    /** The error state's retry. */
    fun get(keyword: String) = searchBooks(keyword)

    /** The category, word-count and status options for the keyword's results. */
    fun requestFilters(keyword: String) {
        disposables.add(
            repository.searchFilter(0, keyword)
                .map { UiState(UiStateKind.Success, it) }
                .onErrorReturn { UiState(UiStateKind.Error(it), null) }
                .subscribe { state -> suggestionsSubject.onNext(state) }
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Builds the view model from RepositoryProvider's repositories; a requested class that
     * SearchViewModel cannot be assigned to throws IllegalArgumentException.
     */
    class ViewModelFactory() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SearchViewModel(RepositoryProvider.provideSearchRepository(), RepositoryProvider.provideRecommendRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
