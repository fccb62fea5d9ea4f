/*
 * Holds the chapter-unlock state for one book. On creation it zips the book's subscription and
 * catalog through ChapterFilter into availableIds, using an empty list if either call fails. Each
 * count pushed to selectedCounts starts a subscribe-detail request for that many ids. The result
 * goes to subscribeDetail, and a failure goes to errors as a code and desc pair. subscribeChapters
 * batch-subscribes the first count ids. All subscriptions share one CompositeDisposable that
 * onCleared clears.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.download.manage.DownloadDeleteRunnable
import app.model.SubscribeDetail
import com.elritix.data.BookDataRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.BookRepository

class SubscribeViewModel(
    val bookId: Int,
    val currentChapterId: Int,
    val subscribeMode: Int,
    repository: BookDataRepository,
) : ViewModel() {

    val repository: BookRepository = repository

    /**
     * A BehaviorSubject, so value gives the latest filtered ids. It is null until the first load
     * finishes, and callers read it through orEmpty.
     */
    val availableIds: BehaviorSubject<List<Int>> = BehaviorSubject.create()

    val subscribeDetail: BehaviorSubject<SubscribeDetail> = BehaviorSubject.create()

    /**
     * A PublishSubject: counts pushed before a subscriber exists are lost, so init subscribes at
     * construction.
     */
    val selectedCounts: PublishSubject<Int> = PublishSubject.create()

    val errors: PublishSubject<Pair<Int, String>> = PublishSubject.create()

    val subscribeRequests: PublishSubject<IntArray> = PublishSubject.create()

    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * These getters are aliases for the same subjects; unlockSubject and subscribeList both return
     * subscribeRequests.
     */
    val unlockInfoSubject get() = subscribeDetail

    val selectedChapterIdsSubject get() = availableIds

    val unlockErrorSubject get() = errors

    val unlockSubject get() = subscribeRequests

    val subscribeList get() = subscribeRequests

    init {
        disposables.add(
            Single.zip(
                repository.getBookSubscription(bookId),
                repository.getCatalog(bookId, false),
                ChapterFilter(this),
            )
                .onErrorReturnItem(emptyList()).doOnSuccess(SubscribeViewModelGetAvailableIdsDisposable(this)).subscribe()
        )
        // flatMapCompletable runs one detail request per count concurrently, so results can arrive
        // out of order. Each inner Completable swallows its own error, which keeps this
        // subscription alive.
        disposables.add(selectedCounts.flatMapCompletable(SubscribeViewModelObserverCountDisposable(this)).subscribe())
    }

    /**
     * Unlocks the first [count] available chapters; the unlocked ids go to subscribeRequests.
     */
    fun subscribeChapters(count: Int) {
        // take clamps to the list size: count 10 with 4 ids sends 4, and before the first load it
        // sends none.
        val ids = availableIds.value.orEmpty().take(count).toIntArray()
        // doOnError reports failures to errors first. The empty error consumer then stops them
        // from reaching RxJava's global error handler.
        disposables.add(
            repository.batchSubscribe(bookId, ids).doOnError(SubscribeViewModelSubscribeChaptersDisposable(this))
                .subscribe(DownloadDeleteRunnable(1, this, ids), {})
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory(
        val bookId: Int,
        val currentChapterId: Int,
        val subscribeMode: Int,
    ) : ViewModelProvider.Factory {

        /**
         * Ignores modelClass and always builds a SubscribeViewModel, so this factory must only be
         * asked for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val repository = RepositoryProvider.getBookRepository()
            @Suppress("UNCHECKED_CAST")
            return SubscribeViewModel(bookId, currentChapterId, subscribeMode, repository) as T
        }
    }
}
