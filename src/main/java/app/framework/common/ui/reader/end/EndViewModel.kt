/*
 * Loads what the reader's end page shows for one book and hands it to the page through Rx
 * subjects. Construction runs subscribeAll, which starts one-shot loads of book details, last-page
 * info and the book's dedicated coupon. Each load pushes its result into a subject and drops
 * errors. Recommended books reload whenever refreshSubject emits, and each result is wrapped in a
 * Resource holding either success or error. Every subscription goes into one CompositeDisposable,
 * which onCleared empties.
 */
package app.framework.common.ui.reader.end

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.BookDataRepository
import com.elritix.data.HomeDataRepository
import com.elritix.data.ProfileDataRepository

import app.model.Book
import model.Coupon
import model.DedicatedCouponInfo
import app.model.EndPageBook
import app.model.LastPageBookInfo

import repository.BookRepository
import repository.HomeRepository

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import resource.Resource
import ra.ResourceState

/**
 * The repositories arrive as data-layer classes but are kept below as the interface types
 * BookRepository and HomeRepository.
 */
class EndViewModel(
    val bookId: Int,
    repository: BookDataRepository,
    readerRepository: HomeDataRepository
) : ViewModel() {

    val repository: BookRepository = repository
    val readerRepository: HomeRepository = readerRepository

    val profileRepository: ProfileDataRepository = RepositoryProvider.getProfileRepository()
    val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays the last book, so a page that subscribes after the load still
     * receives it.
     */
    val bookSubject = BehaviorSubject.create<Book>()

    /**
     * Holds the latest success or error Resource, so a recreated page gets the current list state
     * at once.
     */
    val endPageBooksSubject = BehaviorSubject.create<Resource<List<EndPageBook>>>()
    /**
     * A PublishSubject keeps no history, so only clicks made while something subscribes are
     * recorded.
     */
    val bookClickSubject = PublishSubject.create<EndPageBook>()

    /**
     * The Int value is ignored; any emission starts a reload.
     */
    val refreshSubject = PublishSubject.create<Int>()

    val followSubject = PublishSubject.create<Resource<Boolean>>()

    val collectSubject = PublishSubject.create<Resource<Boolean>>()

    val couponSubject = PublishSubject.create<Resource<Coupon>>()

    val dedicatedDataSubject = PublishSubject.create<DedicatedCouponInfo>()

    /**
     * Values emitted here with no subscriber are lost, but lastPageInfo below also subscribes and
     * replays the latest one.
     */
    val lastPageSubject = PublishSubject.create<LastPageBookInfo>()

    /** The last-page info kept for a page that subscribes after it came. */
    val lastPageInfo: BehaviorSubject<LastPageBookInfo> = BehaviorSubject.create<LastPageBookInfo>().also { lastPageSubject.subscribe(it) }

    /**
     * Properties initialise in declaration order before this block, so every subject already
     * exists when subscribeAll pushes into it.
     */
    init {
        subscribeAll()
    }

    /**
     * Each call adds another full set of subscriptions and fires another refresh, so it runs once,
     * from init.
     */
    fun subscribeAll() {
        // Book details; errors are ignored
        val bookObserver = ConsumerSingleObserver<Book>({ bookSubject.onNext(it) }, { })
        (repository.getBookInfo(bookId, false) as Single<*>).map { it as Book }.subscribe(bookObserver)
        // The observer is itself a Disposable, so adding it lets onCleared cancel the pending book
        // request.
        disposables.add(bookObserver)

        // Author and follow state shown on the last page
        val lastPageBookInfo = repository.getLastPageBookInfo(bookId)
        // The empty error handler swallows a failed load, so lastPageSubject simply never emits.
        disposables.add(
            lastPageBookInfo.doOnSuccess(
                Function1Consumer(2) { lastPageSubject.onNext(it as LastPageBookInfo) }
            ).subscribe({}, {})
        )

        // Coupon dedicated to this book
        val dedicatedData = repository.getDedicatedCouponInfo(bookId)
        // A failed coupon load is likewise dropped, and dedicatedDataSubject stays silent.
        disposables.add(
            dedicatedData.doOnSuccess { dedicatedDataSubject.onNext(it as DedicatedCouponInfo) }.subscribe({}, {})
        )

        // Each refresh request reloads the recommended books
        val disposable = refreshSubject.flatMapMaybe { _: Int ->
            repository.getEndPageBooks(bookId)
                .doOnSuccess { endPageBooksSubject.onNext(Resource(ResourceState.Success, it)) }
                .doOnError { endPageBooksSubject.onNext(Resource(ResourceState.Error(it), null)) }
                .toMaybe().onErrorComplete()
        }.subscribe()
        // onErrorComplete turns a failed load into completion, so the outer refresh stream
        // survives for later refreshes. doOnError has already published the error Resource.
        // Because flatMap merges loads, overlapping refreshes publish in completion order.
        disposables.add(disposable)

        // Books clicked on the end page are collected into this list
        val userClicked = ArrayList<EndPageBook>()
        // userClicked is reachable only through this chain; every click is appended, repeats
        // included.
        val collectClicked = bookClickSubject.doOnNext(
            Function1ConsumerAlt(2) { userClicked.add(it as EndPageBook) }
        )
        // The collected list goes to EndPageAction, which runs only if bookClickSubject completes.
        disposables.add(collectClicked.doOnComplete(EndPageAction(0, this, userClicked)).subscribe())

        // Fired after the refresh chain subscribes, because a PublishSubject drops emissions that
        // have no subscriber; the first load depends on this order.
        refreshSubject.onNext(0)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    class ViewModelFactory(val bookId: Int) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds an EndViewModel with repositories from RepositoryProvider, whatever
            // modelClass asks for; the cast to T is unchecked.
            return EndViewModel(
                bookId = bookId,
                repository = RepositoryProvider.getBookRepository(),
                readerRepository = RepositoryProvider.getHomeRepository()
            ) as T
        }
    }
}
