package com.elritix.data.database

import app.entity.BookInfo
import app.entity.Library
import app.entity.SubscribeIdsEntity
import app.entity.UserEntity
import bookshelf.LibraryDeleteAdapter
import bookshelf.SubscriptionDao
import app.model.Message
import app.model.UserVipOwner

/**
 * Writes to the app database. The session's token and balances live in the last login user row.
 */
class BookDao(val holder: DatabaseHolder) {
    val manager get() = holder
    val local get() = holder
    private val userDao get() = holder.db.userDao()

    private fun updateLastUser(update: (UserEntity) -> UserEntity) {
        userDao.getLastLoginUser()?.let { userDao.updateUser(update(it)) }
    }

    fun saveUser(user: UserEntity) = userDao.replaceUser(user)

    fun deleteToken(message: Message? = null) = updateLastUser { it.copy(token = null) }

    fun saveBalance(balance: Int, giftBalance: Int, freeBalance: Int) =
        updateLastUser { it.copy(coin = balance, premium = giftBalance, dedicatedPremium = freeBalance) }

    fun saveVipOwner(owner: UserVipOwner) =
        updateLastUser { it.copy(vipLevel = owner.vipLevel, vipExpiredTime = owner.expiryTime, vipState = owner.opening) }

    fun subscriptionDao() = SubscriptionDao(holder.db)

    fun saveBooks(books: List<BookInfo>, ignoreUpdateTime: Boolean) = holder.db.bookDao().saveBooks(ArrayList(books), ignoreUpdateTime)

    fun saveSubscribedChapters(chapterIds: List<Int>, userId: Int, bookId: Int) = holder.db.runInTransaction {
        chapterIds.forEach { subscriptionDao().insert(SubscribeIdsEntity(bookId, it, false, userId)) }
    }

    fun deleteReadRecord(userId: Int, bookId: Int) = LibraryDeleteAdapter(holder.db).handle(Library(bookId = bookId, uid = userId))

    /**
     * The reading position goes into the user's library row, made when the book was never opened.
     */
    fun saveReadPosition(bookId: Int, userId: Int, chapterId: Int, position: Int, offset: Int) {
        val dao = holder.db.libraryDao()
        val row = dao.getByBookAndUid(userId, bookId) ?: Library(bookId = bookId, uid = userId)
        dao.insert(row.copy(chapterId = chapterId, chapterPosition = position, indexPosition = offset, readTime = System.currentTimeMillis() / 1000))
    }

    fun saveFavorite(userId: Int, bookId: Int) {
        val dao = holder.db.libraryDao()
        val row = dao.getByBookAndUid(userId, bookId) ?: Library(bookId = bookId, uid = userId)
        dao.insert(row.copy(favorite = true, favTime = System.currentTimeMillis() / 1000))
    }
}
