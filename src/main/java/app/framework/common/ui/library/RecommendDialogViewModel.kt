/*
 * Backs the book recommendation dialog: it keeps the recommended books, publishes the ids already
 * on the shelf and adds a book on request. Both startup streams and every add are held in one
 * CompositeDisposable that onCleared disposes. A failed add whose reported code is -3 is surfaced
 * on duplicateBookSubject, and BookViewModelFactory supplies the book repository.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfRepository

import app.model.Book

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class RecommendDialogViewModel(val books: List<Book>, private val bookDataRepository: BookDataRepository) : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()

    private val bookshelfRepository: BookShelfRepository = RepositoryProvider.getChapterRepository()

    /**
     * A BehaviorSubject, so an observer that subscribes late still gets the latest list of shelf
     * book ids.
     */
    val selectedBookIds: BehaviorSubject<List<Int>> = BehaviorSubject.create()

    val duplicateBookSubject: PublishSubject<Boolean> = PublishSubject.create()

    init {
        // Requests batch shelf data for the recommended ids only when the list is not empty; an
        // empty list completes without a request.
        disposables.add(
            Single.create<List<Book>> { emitter ->
                emitter.onSuccess(books)
            }
                .filter { it.isNotEmpty() }
                .map { list -> list.map { it.bookId } }
                .flatMapSingle { ids ->
                    bookDataRepository.getBookBatchShelf(ids.toIntArray(), true)
                }
                .subscribe()
        )

        disposables.add(
            bookshelfRepository.getBookShelf()
                .subscribeOn(Schedulers.io())
                .map { shelves -> shelves.map { it.bookId } }
                .doOnNext { selectedBookIds.onNext(it) }
                .subscribe()
        )
    }

    /** The dialog's action: the books it recommends, as its data. */
    val action get() = Action(books)

    class Action(val data: List<Book>)

    override fun onCleared() {
        disposables.dispose()
    }

    fun addToLibrary(bookId: Int) {
        disposables.add(
            bookshelfRepository.addToDefaultLibrary(bookId)
                .subscribeOn(Schedulers.io())
                .doOnError {
                    val code = AppUtils.handleErrorReport(it)
                    // Only code -3 emits; other errors end in the empty error handler below.
                    if (code == -3) {
                        duplicateBookSubject.onNext(true)
                    }
                }
                .subscribe({}, {})
        )
    }

    class BookViewModelFactory(private val books: List<Book>) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class throws ClassCastException.
            if (modelClass.isAssignableFrom(RecommendDialogViewModel::class.java)) {
                return RecommendDialogViewModel(books, RepositoryProvider.getBookRepository()) as T
            }
            throw ClassCastException("not ActionTypeSixViewModel class")
        }
    }
}
