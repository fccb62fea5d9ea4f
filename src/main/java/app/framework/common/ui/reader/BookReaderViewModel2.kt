/*
 * Holds the reader's state for one book and turns repository calls into emissions on its subjects.
 * book, page, catalogState, inLibrary and subscription keep their latest value for a view that
 * subscribes later; chapterError, subscribeInfoError, bookmarkState and endReached reach only
 * current subscribers. loadCatalog caches the chapter list in chapters, chapterState reads it
 * back, and bookState loads it before fetching the book. showPage is where a chapter becomes
 * current: it moves currentChapterId, then either saves the reading place or asks for subscription
 * info. Every subscription made here goes into disposables, which onCleared clears.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.Bookmark
import app.model.Chapter
import app.model.Subscription
import com.elritix.data.BookDataRepository
import com.elritix.data.BookmarkRepository
import com.elritix.data.getBookWithExtension
import com.elritix.data.getChapterState
import f2.ChapterBlocked
import f2.ChapterContent
import f2.ChapterState
import group.deny.app.reader.ReaderChapter
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ra.UiState
import ra.UiStateKind
import app.entity.Bookmark as BookmarkEntity

/** A page the reader shows: the chapter's text, and the state that blocks it when the server did not open it. */
class ReaderPage(val page: ReaderChapter, val chapter: ChapterContent, val blocked: ChapterBlocked?, val position: Int)

/**
 * The reader's book: its catalog, the chapter being read (opened at the saved place), the
 * neighbours, bookmarks, the library and the reading time.
 */
open class BookReaderViewModel2(val bookId: Int, var currentChapterId: Int) : ViewModel() {
    val repository: BookDataRepository = RepositoryProvider.getBookRepository()
    val bookmarkRepository = BookmarkRepository(RepositoryProvider.store)
    val disposables = CompositeDisposable()
    var sectionId = 0
    /**
     * Read by chapterState on each request, so a change affects only chapters requested
     * afterwards.
     */
    var autoSubscribe = false
    var updateTime = 0L
    /**
     * Empty until the catalog loads; loadCatalog keeps fetching again for as long as the list
     * stays empty.
     */
    var chapters: List<Chapter> = emptyList()
    var restorePosition = 0
    /**
     * Start of the span not yet reported. reportReadingTime measures from it and then resets it.
     */
    var readingSince = System.currentTimeMillis()

    val book: BehaviorSubject<Book> = BehaviorSubject.create()
    val page: BehaviorSubject<ReaderPage> = BehaviorSubject.create()
    val catalogState: BehaviorSubject<UiState<List<Chapter>>> = BehaviorSubject.create()
    val chapterError: PublishSubject<UiState<Any>> = PublishSubject.create()
    val subscribeInfoError: PublishSubject<UiState<Any>> = PublishSubject.create()
    val bookmarkState: PublishSubject<UiState<Any>> = PublishSubject.create()
    /**
     * Starts false. Of the calls shown here, only addToBookshelf sets it, and only to true after
     * both of its steps succeed.
     */
    val inLibrary: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val subscription: BehaviorSubject<Subscription> = BehaviorSubject.create()
    val endReached: PublishSubject<Int> = PublishSubject.create()

    /**
     * Example: with refresh false and 30 cached chapters, the cached list returns without a
     * request. With refresh true, or with an empty cache, the book detail is fetched and its list
     * stored in chapters.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadCatalog(refresh: Boolean): Single<List<Chapter>> =
        if (!refresh && chapters.isNotEmpty()) Single.just(chapters)
        else (repository.getBookDetail(bookId, false) as Single<List<Chapter>>).doOnSuccess { chapters = it }

    fun chapterState(chapterId: Int): Single<ChapterState> = repository.getChapterState(bookId, chapterId, chapters, autoSubscribe)

    /**
     * An empty catalog passes 0 as the first chapter id.
     */
    private fun bookState(): Single<app.model.BookShelfDataSources> = loadCatalog(false)
        .flatMap { repository.getBookWithExtension(bookId, it.firstOrNull()?.id ?: 0) }
        .doOnSuccess { BookReaderViewModelGetBook1(this).invoke(it) }

    /** Opens the book at the chapter asked for, else where the reader left it, else at its first chapter. */
    fun prepare() {
        // Each step runs only after the previous one succeeds. A failure at any step goes to the
        // single error handler and ends the chain.
        disposables.add(bookState()
            .map { BookReaderViewModelPreparePrepare1(this).invoke(it, true, false) }
            .flatMap { BookReaderViewModelPreparePrepare2(this).invoke(it) }
            .flatMapCompletable { BookReaderViewModelPreparePrepare5(this).invoke(it) }
            .subscribe({}, { BookReaderViewModelPreparePrepare3(this).invoke(it) }))
    }

    /** Loads the current chapter again, e.g. once it was unlocked. */
    open fun refresh() {
        // currentChapterId is read when the book state arrives, so the chapter that is current at
        // that moment is the one reloaded.
        disposables.add(bookState()
            .map { BookReaderViewModelRefreshChapterPrepare1(this).invoke(it, true, false) }
            .flatMap { BookReaderViewModelRefreshChapterPrepare2(this).invoke(it) }
            .subscribe({ BookReaderViewModelRequestChapter1(this, currentChapterId, 0, 0).invoke(it) },
                { BookReaderViewModelRefreshChapterPrepare3(this).invoke(it) }))
    }

    fun requestChapter(chapterId: Int, position: Int, direction: Int, onError: (Throwable) -> Unit) {
        // Callers pass direction 0 to open a chapter, 1 for the next one and -1 for the previous
        // one, each with its own error handler.
        disposables.add(chapterState(chapterId).subscribe({ BookReaderViewModelRequestChapter1(this, chapterId, position, direction).invoke(it) }, onError))
    }

    fun openChapter(position: Int, chapterId: Int, fromCatalog: Boolean) =
        requestChapter(chapterId, position, 0) { BookReaderViewModelGetCurrentChapterDisposable1(this).invoke(it) }

    /** After the last chapter comes the end page. */
    fun nextChapter() {
        // endReached is also emitted when no page has been shown yet.
        val next = page.value?.chapter?.nextChapter ?: return endReached.onNext(bookId)
        requestChapter(next.id, 0, 1) { BookReaderViewModelGetNextChapterDisposable1(this).invoke(it) }
    }

    fun prevChapter() {
        val prev = page.value?.chapter?.prevChapter ?: return
        requestChapter(prev.id, 0, -1) { BookReaderViewModelGetPrevChapterDisposable1(this).invoke(it) }
    }

    fun catalog(refresh: Boolean) {
        disposables.add(Single.just(refresh).flatMap { BookReaderViewModelCatalogAction1(this).invoke(it) }.subscribe { it -> catalogState.onNext(it) })
    }

    /** Shows [page] and keeps the place; the chapter the reader opens is remembered for the book. */
    fun showPage(page: ReaderChapter, chapter: ChapterContent, blocked: ChapterBlocked?, position: Int) {
        currentChapterId = chapter.id
        this.page.onNext(ReaderPage(page, chapter, blocked, position))
        // currentChapterId is already moved, so saveProgress stores the new chapter. A blocked
        // chapter saves no place and asks for the subscription info instead.
        if (blocked == null) saveProgress(position)
        if (blocked != null) requestSubscribeInfo()
    }

    fun saveProgress(position: Int) {
        // Captured now, so a chapter change before the io work runs does not alter the saved id.
        // The save runs on the io scheduler and its errors are ignored.
        val chapterId = currentChapterId
        disposables.add(Completable.fromAction { repository.saveReadPosition(bookId, chapterId, position, 0) }
            .subscribeOn(Schedulers.io()).subscribe({}, {}))
    }

    /** The time read since the last report goes into the statistic and to the server. */
    fun reportReadingTime() {
        // Example: 95,400 ms since readingSince gives 95 seconds. The remaining 400 ms are
        // dropped, because readingSince is reset to now.
        val seconds = ((System.currentTimeMillis() - readingSince) / 1000).toInt()
        readingSince = System.currentTimeMillis()
        // The server report starts only after the statistic is saved. Failures of either step are
        // ignored.
        disposables.add(Completable.fromAction { repository.saveReadingStatistic(bookId, seconds) }
            .andThen(repository.reportReadingTime(bookId, currentChapterId, true))
            .subscribeOn(Schedulers.io()).subscribe({}, {}))
    }

    fun addBookmark(position: Int) {
        // Does nothing until a page is shown.
        val shown = page.value ?: return
        // The stored excerpt is the first 40 characters of the chapter text, or all of it when the
        // text is shorter.
        val mark = BookmarkEntity(bookId, shown.chapter.id, position, 0, shown.chapter.name, shown.chapter.content.take(40),
            System.currentTimeMillis(), RepositoryProvider.getUserId())
        disposables.add(Completable.fromAction { bookmarkRepository.addBookmark(mark) }.subscribeOn(Schedulers.io())
            .subscribe({ bookmarkState.onNext(UiState(UiStateKind.Success, null)) }, { BookReaderViewModelRequestBookmarkDisposable2(this).invoke(it) }))
    }

    fun deleteBookmark(chapterId: Int) {
        disposables.add(Completable.fromAction { bookmarkRepository.deleteBookmark(chapterId) }.subscribeOn(Schedulers.io()).subscribe({}, {}))
    }

    fun bookmarks(): Flowable<List<Bookmark>> = bookmarkRepository.rxBookmarks(bookId, 0).subscribeOn(Schedulers.io())

    fun addToBookshelf() {
        // inLibrary turns true only after the server update, and then the local favourite save,
        // both succeed.
        disposables.add(repository.updateBookCollection(bookId, 1)
            .andThen(Completable.fromAction { repository.session.database.saveFavorite(RepositoryProvider.getUserId(), bookId) })
            .subscribeOn(Schedulers.io())
            .subscribe({ inLibrary.onNext(true) }, { BookReaderViewModelAddToBookshelf1(this).invoke(it) }))
    }

    /** What the user already unlocked of this book, for the unlock of a blocked chapter. */
    fun requestSubscribeInfo() {
        disposables.add(repository.getSubscriptionChapterIds(bookId)
            .subscribe({ subscription.onNext(it) }, { BookReaderViewModelRequestSubscribeInfoDisposable2(this).invoke(it) }))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
