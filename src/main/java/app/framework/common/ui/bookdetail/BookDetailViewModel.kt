/*
 * Starts four independent loads for one book on creation: the book as a UiState, its chapter list,
 * its top fans, and whether the user's library row marks it favorite. Each result goes into a
 * BehaviorSubject, so a view that subscribes later still gets the latest value. A failed book
 * request is turned into a UiState by ResultDispatcher. Failures of the catalog, fans and library
 * loads are dropped, leaving those subjects empty or at their default. addToLibrary saves on the
 * server, then locally, and reports success or failure on separate subjects.
 */
package app.framework.common.ui.bookdetail

import callbacks.ResultDispatcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.Chapter
import com.elritix.data.network.model.RewardTopThreeModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import state.UiState
import state.UiStateKind

/**
 * The book, its catalog and its top fans, each loaded once on creation; the book is read from the
 * server and falls back to the stored copy.
 */
class BookDetailViewModel(val bookId: Int) : ViewModel() {
    val repository = RepositoryProvider.getBookRepository()
    val bookSubject = BehaviorSubject.create<UiState<Book>>()
    val catalogSubject = BehaviorSubject.create<List<Chapter>>()
    val fansSubject = BehaviorSubject.create<RewardTopThreeModel>()
    /**
     * Starts at false, so the button shows the add label until the lookup answers.
     */
    val inLibrary = BehaviorSubject.createDefault(false)
    val doneSignal = PublishSubject.create<Boolean>()
    val completedSignal = PublishSubject.create<Boolean>()
    val errors = PublishSubject.create<UiStateKind.Error>()
    private val disposables = CompositeDisposable()

    init {
        load()
    }

    /** The book's page again, as the error view's retry asks for [bookId] (this model's book). */
    fun load(bookId: Int) = load()

    @Suppress("UNCHECKED_CAST")
    fun load() {
        // Loading is pushed first, so a retry shows the loading view again before the new result.
        bookSubject.onNext(UiState(UiStateKind.Loading, null))
        disposables.add((repository.getBookInfo(bookId, true) as Single<Book>)
            .map { UiState(UiStateKind.Success, it) }
            .onErrorReturn { ResultDispatcher(3).apply(it) as UiState<Book> }
            .subscribe { it -> bookSubject.onNext(it) })
        disposables.add((repository.getBookDetail(bookId, false) as Single<List<Chapter>>)
            .subscribe({ catalogSubject.onNext(it) }, {}))
        disposables.add((repository.rewardTopThree(bookId) as Single<RewardTopThreeModel>)
            .subscribe({ fansSubject.onNext(it) }, {}))
        // The database read runs on the io scheduler. A missing row counts as not in the library.
        disposables.add(Single.fromCallable { library()?.favorite ?: false }.subscribeOn(Schedulers.io())
            .subscribe({ inLibrary.onNext(it) }, {}))
    }

    private fun library() = repository.session.database.local.db.libraryDao().getByBookAndUid(RepositoryProvider.getUserId(), bookId)

    /**
     * The server keeps the book in the user's collection; the user's library row is marked favorite.
     */
    fun addToLibrary() {
        // The local step runs only after the server call completes. A failure in either goes to
        // errors and leaves inLibrary unchanged.
        disposables.add(repository.updateBookCollection(bookId, 1)
            .andThen(Completable.fromAction(MultiViewModelRunnable(this, 0)))
            .subscribeOn(Schedulers.io())
            .subscribe({
                // This runs on an io thread; the fragment observes these subjects on the main
                // thread.
                inLibrary.onNext(true)
                completedSignal.onNext(true)
            }, { errors.onNext(UiStateKind.Error(it)) }))
    }

    override fun onCleared() {
        // Clearing disposes the pending requests, so no result reaches the subjects after the
        // model is gone.
        disposables.clear()
    }

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BookDetailViewModel(bookId) as T
    }
}
