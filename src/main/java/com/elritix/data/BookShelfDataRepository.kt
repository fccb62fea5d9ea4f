/*
 * Manages the current user's bookshelf in a local database and a cloud API, always keyed by the
 * user id CoreStore reports at call time (0 when nobody is signed in). Reads are DAO Flowables
 * mapped into BookShelfModel rows. Writes call a DAO or pass a task to runInTransaction on the
 * caller's thread. Rx chains move blocking network and database work onto the io scheduler.
 */
package com.elritix.data

import com.elritix.common.transform.SingleExceptionTransformer
import com.elritix.data.database.RemoveBooksTask
import com.elritix.data.database.ShelfUpdateTask
import com.elritix.data.database.UpdateFolderTask
import com.elritix.data.database.UpdateNoteTask
import com.elritix.data.database.UpdateProgressTask
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlin.collections.toList

class BookShelfDataRepository(val store: CoreStore) {

    /**
     * The loading book cache expiry time
     */
    val expiryMillis = 30 * 60 * 1000L

    /**
     * Runs fetchBook (a cached copy may be used), then loads the user's default library on io. It
     * then records progress 0 with that library's tid and name, and adds the book through
     * updateFolder with the tid as folder name and isPush false. The fetched Book itself is
     * dropped; a failure at any step skips the later ones and fails the Completable.
     */
    fun addToDefaultLibrary(bookId: Int): Completable {
        return fetchBook(bookId, false)
                .flatMap {
                    Single.fromCallable { store.database.getDefaultLibrary(store.getUserId()) }
                            .subscribeOn(Schedulers.io())
                }
                .doOnSuccess { library ->
                    updateProgress(0F, library.tid, library.name, false)
                }
                .flatMapCompletable {
                    Completable.fromAction {
                        updateFolder(it.tid, setOf(bookId), false)
                    }
                            .subscribeOn(Schedulers.io())
                }
    }

    /**
     * Runs synchronously; the note, book id and current user id go to UpdateNoteTask through
     * runInTransaction.
     */
    fun updateNote(bookId: String, note: String) {
        val database = store.database
        val userId = store.getUserId()
        database.holder.db.runInTransaction(UpdateNoteTask(database, bookId, note, userId))
    }

    fun removeBooks(bookIds: Set<Int>) {
        val database = store.database
        val userId = store.getUserId()
        database.holder.db.runInTransaction(RemoveBooksTask(bookIds, database, userId))
    }

    /**
     * Deletes through two calls in order: BookDao.delete with user, book and the value 1, then the
     * shelf DAO delete for the same user and book.
     */
    fun removeFromShelf(bookId: Int) {
        val database = store.database
        val userId = store.getUserId()
        database.delete(userId, bookId, 1)
        database.holder.db.bookShelfDao().delete(userId, bookId)
    }

    fun updateLibraryName(name: String) {
        val database = store.database
        val userId = store.getUserId()
        database.holder.db.runInTransaction(ShelfUpdateTask(database, userId, name, 1))
    }

    fun fetchBook(bookId: Int, refresh: Boolean): Single<Book> =
            Single.fromCallable {
                val cached = store.database.getBook(bookId, store.getUserId())
                // A stored copy is reused only if refresh is false and it is younger than
                // expiryMillis (1,800,000 ms). An entry written 10 minutes ago (600,000 ms) is
                // returned; one 40 minutes old (2,400,000 ms), or any refresh=true call, goes to
                // the network.
                if (!refresh && cached != null
                        && System.currentTimeMillis() - cached.updateTime < expiryMillis
                ) {
                    cached
                } else {
                    // Blocks on the network call inside the io callable and stores the result for
                    // the current user; a network error fails the Single and nothing is inserted.
                    store.network.getBook(bookId).blockingGet().also { book ->
                        store.database.insert(book, store.getUserId())
                    }
                }
            }.subscribeOn(Schedulers.io())

    /**
     * Maps each emission row by row: the read position pairs the formatted chapter index (from
     * order and title) with the raw position.
     */
    fun getBookShelf(): Flowable<List<BookShelfModel>> {
        return store.database.holder.db.shelfListDao().observeShelf(store.getUserId())
                .map {
                    it.map { builder ->
                        BookShelfModel(
                                id = builder.bookId,
                                name = builder.name,
                                cover = builder.cover,
                                author = builder.author,
                                recentUpdate = builder.recentUpdate,
                                readPosition = ReadPosition(
                                        formatterChapterIndex(
                                                builder.chapterOrder,
                                                builder.chapterTitle
                                        ),
                                        builder.position
                                ),
                                readPercentage = formatterReadPercentage(builder.readPercentage)
                        )
                    }
                }
    }

    /**
     * Same mapping as getBookShelf over observeShelfAll, plus the row's note.
     */
    fun getBookShelfAll(): Flowable<List<BookShelfModel>> {
        return store.database.holder.db.shelfListDao().observeShelfAll(store.getUserId())
                .map {
                    it.map { builder ->
                        BookShelfModel(
                                id = builder.bookId,
                                name = builder.name,
                                cover = builder.cover,
                                author = builder.author,
                                recentUpdate = builder.recentUpdate,
                                readPosition = ReadPosition(
                                        formatterChapterIndex(
                                                builder.chapterOrder,
                                                builder.chapterTitle
                                        ),
                                        builder.position
                                ),
                                readPercentage = formatterReadPercentage(builder.readPercentage),
                                note = builder.note
                        )
                    }
                }
    }

    fun getBookCount(bookId: Int): Flowable<Int> {
        return store.database.holder.db.bookShelfDao().countBook(bookId)
    }

    /**
     * No read position here; mark is read as bit flags, 1 for favorite and 2 for hidden, so mark 3
     * sets both, mark 2 only isHidden.
     */
    fun getFavoriteBookShelf(bookId: Int): Flowable<List<BookShelfModel>> {
        return store.database.holder.db.shelfListDao().observeFavorite(store.getUserId(), bookId)
                .map {
                    it.map { builder ->
                        BookShelfModel(
                                id = builder.bookId,
                                name = builder.name,
                                cover = builder.cover,
                                author = builder.author,
                                recentUpdate = builder.recentUpdate,
                                readPercentage = formatterReadPercentage(builder.readPercentage),
                                isHidden = builder.mark.and(2) == 2,
                                isFavorite = builder.mark.and(1) == 1

                        )
                    }
                }
    }

    fun updateFolder(name: String, bookIds: Set<Int>, isPush: Boolean) {
        val database = store.database
        val userId = store.getUserId()
        database.holder.db.runInTransaction(UpdateFolderTask(database, userId, isPush, name, bookIds))
    }

    /**
     * Converts each cloud entry into a BookShelfBuilder stamped with the current user id and
     * inBooks 0, with words becoming position and time becoming readTime. The list passes through
     * the d_2.d call, then syncShelf writes it on io.
     */
    fun pullCloudBookShelfAllWithResponse(libraryId: Int, tid: String): Completable {
        return store.network.service.getBookShelf(libraryId, tid)
                .map {
                    it.map { cloudBookShelf ->
                        BookShelfBuilder(
                                bookId = cloudBookShelf.bookId,
                                name = cloudBookShelf.bookName,
                                cover = cloudBookShelf.cover,
                                author = cloudBookShelf.author,
                                recentUpdate = cloudBookShelf.recUpdate,
                                isFinish = cloudBookShelf.completed,
                                chapterTitle = cloudBookShelf.chapterTitle,
                                chapterOrder = cloudBookShelf.chapterNumber,
                                isChapterVip = cloudBookShelf.charged,
                                position = cloudBookShelf.words,
                                readPercentage = cloudBookShelf.readPercentage,
                                blockId = cloudBookShelf.blockId,
                                progress = cloudBookShelf.progress,
                                readTime = cloudBookShelf.time,
                                userId = store.getUserId(),
                                inBooks = 0.toByte()
                        )
                    }
                }
                .let { androidx.recyclerview.widget.d_2.d(it) }
                .flatMapCompletable {
                    Completable.fromAction {
                        store.database.syncShelf(tid, it, store.getUserId())
                    }.subscribeOn(Schedulers.io())
                }
    }

    fun pushCloudBookShelfAllWithResponse(tid: String): Completable {
        // The flag key holds the user id, so each user has their own flag, false until a first
        // successful push.
        val isMigrate = store.cache.getBoolean("uer_is_migration:${store.getUserId()}", false)
        // The flag and the rows are read when this method is called, not on subscribe, because
        // Single.just takes an already computed value. With no rows the Maybe is empty, and
        // flatMapSingle signals that as NoSuchElementException.
        return Single.just(store.database.holder.db.bookShelfDao().loadForSync(store.getUserId()).toList())
                .filter { it.isNotEmpty() }
                .flatMapSingle { books ->
                    store.network.putBookShelf(
                            books.map {
                                CloudBookShelfSavePart(
                                        bookId = it.bookId,
                                        blockId = it.blockId,
                                        progress = it.progress,
                                        word = it.position,
                                        time = it.readTime
                                )
                            }, isMigrate, tid
                    )
                }
                .compose(SingleExceptionTransformer())
                .flatMapCompletable {
                    // Only a successful upload sets the flag, so later pushes for this user send
                    // isMigrate true.
                    Completable.fromAction {
                        store.cache.putBoolean("uer_is_migration:${store.getUserId()}", true)
                    }
                }
    }

    fun clearBookShelf() {
        val database = store.database
        val userId = store.getUserId()
        database.holder.db.bookShelfDao().clear(userId)
    }

    /**
     * Passes progress, tid, folder name and the lastUpdateTime flag to UpdateProgressTask inside
     * runInTransaction for the current user.
     */
    fun updateProgress(
            progress: Float,
            tid: String,
            folderName: String,
            lastUpdateTime: Boolean
    ) {
        val database = store.database
        val userId = store.getUserId()
        database.holder.db.runInTransaction(
                UpdateProgressTask(lastUpdateTime, database, progress, tid, userId, folderName)
        )
    }
}
