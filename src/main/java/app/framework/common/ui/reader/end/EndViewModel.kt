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

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.internal.operators.observable.e_2
import io.reactivex.subjects.PublishSubject

import resource.Resource

/**
 * All streams are wired in init, so the book, last-page info and coupon requests start as soon as
 * the ViewModel is constructed.
 */
class EndViewModel(
    val bookId: Int,
    repository: BookDataRepository,
    readerRepository: HomeDataRepository
) : ViewModel() {

    val repository: BookRepository = repository
    val readerRepository: HomeRepository = readerRepository

    val profileRepository: ProfileDataRepository = RepositoryProvider.getProfileRepository()
    val disposables = io.reactivex.disposables.a_2()
    val bookSubject = io.reactivex.subjects.a_2<Book>()

    val endPageBooksSubject = io.reactivex.subjects.a_2<Resource<List<EndPageBook>>>()
    val bookClickSubject = PublishSubject<EndPageBook>()

    val refreshSubject = PublishSubject<Int>()

    val followSubject = PublishSubject<Resource<Boolean>>()

    val collectSubject = PublishSubject<Resource<Boolean>>()

    val couponSubject = PublishSubject<Resource<Coupon>>()

    val dedicatedDataSubject = PublishSubject<DedicatedCouponInfo>()

    val lastPageSubject = PublishSubject<LastPageBookInfo>()

    init {
        subscribeAll()
    }

    fun subscribeAll() {
        // Book details; errors are ignored
        val bookObserver = ConsumerSingleObserver<Book>({ bookSubject.onNext(it) }, { })
        repository.getBookInfo(bookId, false).a(bookObserver)
        disposables.b(bookObserver)

        // Author and follow state shown on the last page
        val lastPageBookInfo = repository.getLastPageBookInfo(bookId)
        disposables.b(
            io.reactivex.internal.operators.single.d_2(
                lastPageBookInfo,
                Function1Consumer(2) { lastPageSubject.onNext(it as LastPageBookInfo) }
            ).i()
        )

        // Coupon dedicated to this book
        val dedicatedData = repository.getDedicatedCouponInfo(bookId)
        disposables.b(
            io.reactivex.internal.operators.single.d_2(dedicatedData) { dedicatedDataSubject.onNext(it) }.i()
        )

        // Each refresh request reloads the recommended books
        val disposable = ObservableFlatMapSingle(refreshSubject) { _: Int ->
            repository.getEndPageBooks(bookId)
                .doOnSuccess { endPageBooksSubject.onNext(Resource.Success(it)) }
                .doOnError { endPageBooksSubject.onNext(Resource.Error(it)) }
        }.e()
        disposables.b(disposable)

        // Books clicked on the end page are collected into this list
        val userClicked = ArrayList<EndPageBook>()
        val collectClicked = e_2(
            bookClickSubject,
            Function1ConsumerAlt(2) { userClicked.add(it as EndPageBook) },
            Functions.d,
            Functions.c
        )
        disposables.b(e_2(collectClicked, Functions.d, Functions.d, EndPageAction(0, this, userClicked)).e())

        // Must come after the refresh subscription above: a PublishSubject drops values sent
        // before anyone subscribes, so moving this earlier would lose the first load.
        refreshSubject.onNext(0)
    }

    /**
     * create ignores modelClass and casts unchecked, so this factory must only be asked for
     * EndViewModel.
     */
    class ViewModelFactory(val bookId: Int) : ViewModelProvider.Factory {

        /**
         * Repositories come from RepositoryProvider here rather than from the caller.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EndViewModel(
                bookId = bookId,
                repository = RepositoryProvider.getBookRepository(),
                readerRepository = RepositoryProvider.getHomeRepository()
            ) as T
        }
    }
}
