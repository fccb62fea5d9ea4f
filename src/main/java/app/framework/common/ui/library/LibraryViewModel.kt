/*
 * Holds the user's shelf as a stream for LibraryFragment. A database subscription started in init
 * turns each row set into shelf entries and also refreshes the notes cache. The write calls
 * (remove, moveToFolder, updateNote) each run once on the io scheduler, and their errors are
 * dropped; the fragment learns of their effects only when the database stream emits again. sync
 * pushes and then pulls the cloud shelf, raising loading and reporting a failed pull on synced.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.ViewModelDispatchRunnable
import app.framework.common.ui.home.ViewModelAction
import app.model.BookCover
import app.model.BookShelf
import app.model.ExtendBookShelf
import com.elritix.data.BookShelfBuilder
import com.elritix.data.BookShelfModel
import com.elritix.data.BookShelfRepository
import com.tencent.mmkv.MMKV
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.d0_2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Aliases id, so shelf rows and books can both be read through bookId.
 */
val BookShelfModel.bookId get() = id

val app.model.Book.bookId get() = id

internal object AppUtils {
    fun handleErrorReport(e: Throwable) = d0_2.R(e).code
}

/** The shelf's drag guide shows once: trigger marks it shown. */
class GuideSignal {
    /**
     * Reads the flag from the default MMKV instance; it is false until trigger has run once, on
     * this install.
     */
    val isTriggered get() = MMKV.defaultMMKV().decodeBool(KEY, false)

    fun trigger() = MMKV.defaultMMKV().encode(KEY, true)

    private companion object {
        const val KEY = "library_drag_guide"
    }
}

/**
 * The user's shelf: books of the default library first, the other libraries as folders (bookId 0).
 */
class LibraryViewModel : ViewModel() {
    val repository: BookShelfRepository = RepositoryProvider.getChapterRepository()
    private val store get() = repository.store
    private val disposables = CompositeDisposable()
    val shelf: BehaviorSubject<List<ExtendBookShelf>> = BehaviorSubject.create()
    val exitEditSubject: PublishSubject<Boolean> = PublishSubject.create()
    val synced: PublishSubject<Boolean> = PublishSubject.create()
    val requestCompleted get() = synced
    val loading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val guideSignal = GuideSignal()

    init {
        // doOnNext updates notes before the rows are mapped, so note() already sees the new notes
        // when the fragment gets the matching list. The default library's tid is looked up again
        // for every emission.
        disposables.add(store.database.shelf.observeShelf(store.getUserId()).subscribeOn(Schedulers.io())
            .doOnNext { rows -> notes = rows.associate { it.bookId to it.note } }
            .map { toEntries(it, store.database.getDefaultLibrary(store.getUserId()).tid) }
            .subscribe({ shelf.onNext(it) }, {}))
    }

    /**
     * Each action is its own one-shot Completable on the io scheduler; an exception from it goes
     * to the empty error handler.
     */
    private fun run(action: () -> Unit) = disposables.add(Completable.fromAction(action).subscribeOn(Schedulers.io()).subscribe({}, {}))

    /** A signed-in user's removals are sent at once, so the next pull doesn't bring them back. */
    fun remove(bookIds: Set<Int>) = run {
        // The local removal comes first, so the books are gone locally even if the push after it
        // fails.
        repository.removeBooks(bookIds)
        if (store.getUserId() > 0) store.network.api.pushBookShelfSync(
            "{\"remove\":${bookIds.toList()}}".toRequestBody("application/json".toMediaType())
        ).blockingGet()
    }

    /** An empty name files the books back into the default library. */
    fun moveToFolder(name: String, bookIds: Set<Int>) = run {
        repository.updateFolder(name.ifEmpty { store.database.getDefaultLibrary(store.getUserId()).tid }, bookIds, true)
    }

    fun updateNote(bookId: Int, note: String) = run { repository.updateNote(bookId.toString(), note) }

    /**
     * Keyed by bookId; if two rows share a bookId, associate keeps the later row's note.
     */
    private var notes = emptyMap<Int, String>()

    /**
     * Gives an empty string for a book with no cached note.
     */
    fun note(bookId: Int) = notes[bookId].orEmpty()

    /** Pushes the local shelf (the server keeps the ids), then takes the cloud's default library. */
    fun sync() {
        // defer reads the default library's tid at subscribe time, on the io thread, rather than
        // when sync is called. onErrorComplete turns a failed push into success, so the pull still
        // runs; only a failed pull reaches the error handler and emits false on synced.
        disposables.add(Completable.defer {
            val tid = store.database.getDefaultLibrary(store.getUserId()).tid
            repository.pushCloudBookShelfAllWithResponse(tid).onErrorComplete().andThen(repository.pullCloudBookShelfAllWithResponse(1, tid))
        }.subscribeOn(Schedulers.io()).doOnSubscribe { loading.onNext(true) }.doFinally(ViewModelDispatchRunnable(this, 1))
            .subscribe(ViewModelAction(this, 1), { synced.onNext(false) }))
    }

    override fun onCleared() = disposables.dispose()

    companion object {
        // Rows whose tid is the default library's, or is empty, come first as plain books. Each
        // other tid becomes one folder entry named by that tid and holding its books. For example,
        // tids [def, "", A, A, B] give two books, then folder A with 2 books, then folder B with
        // 1. groupBy keeps the order in which each tid first appears.
        fun toEntries(rows: List<BookShelfBuilder>, defaultTid: String): List<ExtendBookShelf> {
            val (top, filed) = rows.partition { it.tid == defaultTid || it.tid.isEmpty() }
            return top.map { it.toEntry("") } + filed.groupBy { it.tid }.map { (name, books) ->
                ExtendBookShelf(
                    BookShelf(0, 0, 0L, books.size, 0, "", 0, null, "", "", name, 0, name, books[0].userId, name, "", 0f, 0f, 0, 0L, false),
                    0, 0, 0, null, 0L, false, false, 0L, books.map { it.toEntry(name) }
                )
            }
        }

        // mark and 1 binds before ==, so the flag is whether mark's lowest bit is set: mark 3
        // gives true, mark 2 gives false.
        private fun BookShelfBuilder.toEntry(folder: String) = ExtendBookShelf(
            BookShelf(1, if (isFinish) 2 else 1, recentUpdate, chapterOrder, 0, chapterTitle, 0, BookCover(cover), "", "", tid, bookId,
                folder, userId, name, author, 0f, 0f, 0, readTime, false),
            0, position, 0, chapterTitle, readTime, mark and 1 == 1, false, 0L
        )
    }
}
