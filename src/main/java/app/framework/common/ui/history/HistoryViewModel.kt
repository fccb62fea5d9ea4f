/*
 * Merges the local read history with the cloud history into one list, published on history. Each
 * emission of the local Flowable rebuilds local and republishes. The first local emission, or a
 * local error, starts loadHistory once. For a signed-in user, loadHistory first saves the local
 * book ids to the cloud, ignoring any failure, then pulls the cloud list. delete removes a book
 * locally, and from the cloud when asked, then reports the outcome on completedSignal. Writes to
 * local and cloud happen under the view model's lock, as does publish.
 */
package app.framework.common.ui.history

import androidx.lifecycle.ViewModel
import app.entity.BookshelfItem
import app.framework.common.injection.RepositoryProvider
import app.model.ReadLogItem
import group.deny.goodbook.common.config.AppConfig
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import util.DataConverters

/**
 * One row of the merged history. readTime is taken as given from the local row or the cloud item.
 */
data class HistoryEntry(val bookId: Int, val name: String, val chapterTitle: String, val readTime: Long)

/**
 * The books read on this device, newest first, then those only the cloud history holds. A signed-in
 * user's local books are saved to the cloud as they are loaded.
 */
class HistoryViewModel : ViewModel() {
    val repository = RepositoryProvider.getBookRepository()
    private val disposables = CompositeDisposable()
    val history: BehaviorSubject<List<HistoryEntry>> = BehaviorSubject.create()
    val completedSignal: PublishSubject<Boolean> = PublishSubject.create()
    private var cloud: List<ReadLogItem> = emptyList()
    @Volatile private var local: List<HistoryEntry> = emptyList()
    /**
     * Makes loadOnce start the cloud pull only on the first local emission or error.
     */
    private var loaded = false

    init {
        @Suppress("UNCHECKED_CAST")
        disposables.add((repository.getBookHistorys() as io.reactivex.Flowable<List<BookshelfItem>>).subscribeOn(Schedulers.io())
            .subscribe({ rows ->
                synchronized(this) {
                    local = rows.map { HistoryEntry(it.book.bookId, it.book.name, it.chapterTitle, it.readTime) }
                    publish()
                }
                // loadOnce runs after the lock is released. The error handler also calls it, so a
                // failing local stream still starts the cloud pull.
                loadOnce()
            }, { loadOnce() }))
    }

    private fun loadOnce() {
        if (loaded) return
        loaded = true
        loadHistory()
    }

    /**
     * Local entries come first, then cloud entries whose book id is not local. For example, local
     * [5, 7] and cloud [7, 9] give 5 and 7 from local, then 9 from cloud. The local row wins when
     * both hold a book.
     */
    @Synchronized
    private fun publish() = history.onNext(local + cloud.filter { c -> local.none { it.bookId == c.bookId } }
        .map { HistoryEntry(it.bookId, it.bookName, it.chapterTitle, it.readTime) })

    /** The pull is signed over the app key, salt and the time sent with it. */
    fun loadHistory() {
        val time = System.currentTimeMillis()
        val sign = DataConverters.digest(AppConfig.appKey + "YOUR_SIGN_SALT" + time)
        // A user id of 0 or below means no cloud calls at all; only the local list is published.
        if (RepositoryProvider.getUserId() <= 0) return publish()
        // defer reads local when the chain subscribes. A failed save becomes Unit, so the pull
        // still runs. A failed pull republishes the cloud list already held.
        disposables.add(Single.defer { repository.saveCloudHistory(ArrayList(local.map { it.bookId.toString() })) }.onErrorReturnItem(Unit)
            .flatMap { repository.pullCloudHistory(0, sign, time.toString()) }.subscribeOn(Schedulers.io())
            .subscribe({ synchronized(this) { @Suppress("UNCHECKED_CAST") cloud = it as List<ReadLogItem>; publish() } }, { publish() }))
    }

    /** Deletes the book here, and with cloud also from the cloud history. */
    fun delete(bookId: Int, cloud: Boolean) {
        disposables.add(Completable.fromAction { repository.deleteHistory(bookId) }
            .andThen(if (cloud) Completable.fromSingle(repository.deleteCloudHistory(arrayListOf(bookId.toString()))) else Completable.complete())
            .subscribeOn(Schedulers.io()).subscribe({
                synchronized(this) {
                    // A cloud entry is dropped only for this book and only when cloud deletion was
                    // chosen. After a local-only delete, the book's cloud entry can therefore show
                    // again.
                    this.cloud = this.cloud.filter { it.bookId != bookId || !cloud }
                    publish()
                }
                // true follows the republish. A failure in either step sends false and leaves both
                // lists as they were.
                completedSignal.onNext(true)
            }, { completedSignal.onNext(false) }))
    }

    /**
     * Disposing stops the local stream and any running cloud calls.
     */
    override fun onCleared() = disposables.dispose()
}
