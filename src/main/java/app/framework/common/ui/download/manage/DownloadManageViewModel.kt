/*
 * Keeps the user's download list as an observable stream and removes chosen books from it. The
 * constructor subscribes once to the repository's download list on the io scheduler and pushes
 * each emission into downloads. delete runs three steps in a fixed order on io:
 * DownloadDeleteRunnable with the ids, then BookCacheClearTask, then DownloadRefreshRunnable.
 * Every subscription goes into disposables, which onCleared disposes.
 */
package app.framework.common.ui.download.manage

import androidx.lifecycle.ViewModel
import app.entity.Download
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookCacheClearTask
import com.elritix.data.BookDataRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

val Download.status get() = downloadState

/** A book's download row and chapter list go, the chapters stay cached until clearBookCache. */
fun BookDataRepository.clearDownloadList(bookId: Int) = deleteDownload(bookId)

/** Resets a download that isn't running: its state and both chapter counts. */
fun BookDataRepository.updateReadingProgress(bookId: Int, state: Int, downloaded: Int, downloading: Int) =
    session.database.manager.db.bookDownloadDao()
        .updateDownloadProgress(bookId, session.getUserId(), state, downloaded, System.currentTimeMillis(), downloading)

/**
 * The user's downloads (state 2 running, 1 waiting, 0 done) and their removal.
 */
class DownloadManageViewModel : ViewModel() {
    val repository = RepositoryProvider.getBookRepository()
    val disposables = CompositeDisposable()
    // A BehaviorSubject, so an observer that subscribes after the first emission still gets the
    // latest list at once.
    val downloads: BehaviorSubject<List<Download>> = BehaviorSubject.create()
    val refreshEvent: PublishSubject<Boolean> = PublishSubject.create()

    init {
        // The cast gives rxDownloadList's result the list type, and the suppress hides the
        // unchecked warning. The empty error handler ends the stream quietly on failure, so
        // downloads keeps its last list.
        @Suppress("UNCHECKED_CAST")
        disposables.add((repository.rxDownloadList() as Flowable<List<Download>>).subscribeOn(Schedulers.io())
            .subscribe({ downloads.onNext(it) }, {}))
    }

    fun delete(bookIds: Set<Int>) {
        // BookCacheClearTask runs only after the delete action completes, and the refresh runs
        // only after that. An error in the delete skips both later steps and reaches the empty
        // handler.
        disposables.add(Completable.fromAction(DownloadDeleteRunnable(0, bookIds, this))
            .doOnComplete(BookCacheClearTask(repository, 0)).subscribeOn(Schedulers.io())
            .andThen(Completable.fromAction(DownloadRefreshRunnable(this))).subscribe({}, {}))
    }

    // Disposing stops the list subscription and any delete still in flight when the model is
    // cleared.
    override fun onCleared() = disposables.dispose()
}
