/*
 * Groups the app's local writes behind one DatabaseHolder. User session fields go to the user
 * table, and shelf and library changes go through ShelfListDao and the other DAOs. Fetched Book
 * snapshots go to an MMKV store as JSON. Multi-row writes run inside runInTransaction so they land
 * together or not at all. The shelf tasks in this package read shelf and holder directly.
 */
package com.elritix.data.database

import app.entity.BookInfo
import app.entity.Library
import app.entity.ShelfOp
import app.entity.SubscribeIdsEntity
import app.entity.UserEntity
import bookshelf.LibraryDeleteAdapter
import bookshelf.SubscriptionDao
import com.elritix.data.Book
import com.elritix.data.BookShelfBuilder
import app.model.Message
import app.model.UserVipOwner
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.mmkv.MMKV

/**
 * Writes to the app database. The session's token and balances live in the last login user row.
 */
class BookDao(val holder: DatabaseHolder) {
    /**
     * manager, local and appDatabase are three names for the same holder.
     */
    val manager get() = holder
    val local get() = holder
    val appDatabase get() = holder
    /**
     * Looked up on each access; the database caches the DAO, so the lookup finds the existing
     * instance.
     */
    private val userDao get() = holder.db.userDao()

    /**
     * Reads the last login user, applies update to a copy and writes the copy back. With no such
     * user, nothing is written. The read and the write are separate calls, not one transaction.
     */
    private fun updateLastUser(update: (UserEntity) -> UserEntity) {
        userDao.getLastLoginUser()?.let { userDao.updateUser(update(it)) }
    }

    fun saveUser(user: UserEntity) = userDao.replaceUser(user)

    fun deleteToken(message: Message? = null) = updateLastUser { it.copy(token = null) }

    fun saveBalance(balance: Int, giftBalance: Int, freeBalance: Int) =
        updateLastUser { it.copy(coin = balance, premium = giftBalance, dedicatedPremium = freeBalance) }

    fun saveVipOwner(owner: UserVipOwner) =
        updateLastUser { it.copy(vipLevel = owner.vipLevel, vipExpiredTime = owner.expiryTime, vipState = owner.opening) }

    val shelf get() = holder.db.shelfListDao()

    /**
     * Opened on first use. Values are JSON keyed "userId:bookId", so user 7 and book 42 give the
     * key "7:42".
     */
    private val books by lazy { MMKV.mmkvWithID("shelf_books") }
    /**
     * Uses Moshi with reflection-based Kotlin support, so Book needs no generated adapter.
     */
    private val bookAdapter by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Book::class.java) }

    fun getDefaultLibrary(userId: Int) = shelf.getDefaultLibrary(userId)

    /**
     * A book fetched for the shelf, its updateTime being when it was saved.
     */
    fun getBook(bookId: Int, userId: Int): Book? = books.decodeString("$userId:$bookId", null)?.let(bookAdapter::fromJson)

    fun insert(book: Book, userId: Int) =
        books.encode("$userId:${book.id}", bookAdapter.toJson(book.copy(updateTime = System.currentTimeMillis())))

    /**
     * Queues the shelf operation op (1 = removal) on bookId for the cloud.
     */
    fun delete(userId: Int, bookId: Int, op: Int) = holder.db.shelfOpDao().insert(ShelfOp(bookId = bookId, uid = userId, op = op))

    /**
     * Replaces library tid's rows with the cloud's books.
     */
    fun syncShelf(tid: String, books: List<BookShelfBuilder>, userId: Int) = holder.db.runInTransaction {
        // Clears first, then inserts with ignore. Because shelf_book's key is userId and bookId, a
        // book already kept under another tid for this user keeps that row and is not moved.
        shelf.clearLibrary(userId, tid)
        books.forEach { shelf.insert(it.copy(tid = tid, userId = userId), true) }
    }

    fun subscriptionDao() = SubscriptionDao(holder.db)

    fun saveBooks(books: List<BookInfo>, ignoreUpdateTime: Boolean) = holder.db.bookDao().saveBooks(ArrayList(books), ignoreUpdateTime)

    fun saveSubscribedChapters(chapterIds: List<Int>, userId: Int, bookId: Int) = holder.db.runInTransaction {
        // Each chapter becomes one subscribe row with entire set to false, and the transaction
        // makes the whole batch all or nothing.
        chapterIds.forEach { subscriptionDao().insert(SubscribeIdsEntity(bookId, it, false, userId)) }
    }

    /**
     * Returns the Int produced by the adapter's handle, computed inside a transaction.
     */
    fun deleteReadRecord(userId: Int, bookId: Int) = holder.db.runInTransaction<Int> { LibraryDeleteAdapter(holder.db).handle(Library(bookId = bookId, uid = userId)) }

    /**
     * The reading position goes into the user's library row, made when the book was never opened.
     */
    fun saveReadPosition(bookId: Int, userId: Int, chapterId: Int, position: Int, offset: Int) {
        val dao = holder.db.libraryDao()
        // With no row yet, a new Library is made, so its other fields start at their defaults.
        val row = dao.getByBookAndUid(userId, bookId) ?: Library(bookId = bookId, uid = userId)
        // readTime is stored in seconds: 12345678 ms is stored as 12345.
        dao.insert(row.copy(chapterId = chapterId, chapterPosition = position, indexPosition = offset, readTime = System.currentTimeMillis() / 1000))
    }

    fun saveFavorite(userId: Int, bookId: Int) {
        val dao = holder.db.libraryDao()
        val row = dao.getByBookAndUid(userId, bookId) ?: Library(bookId = bookId, uid = userId)
        // Only favorite and favTime change, so any saved reading position on the row is kept.
        dao.insert(row.copy(favorite = true, favTime = System.currentTimeMillis() / 1000))
    }
}
