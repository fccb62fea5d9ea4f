/*
 * Thin wrapper over the bookmark DAO: writes go straight to it, and entity bookmarks read back are
 * converted with BookmarkMapper, once per page or on every emission.
 */
package com.elritix.data

import io.reactivex.Flowable
import mapper.BookmarkMapper
import app.model.Bookmark

class BookmarkRepository(val store: CoreStore) {

    fun updateBookmark(bookId: Int, chapterId: Int, position: Int) {
        val userId = store.getUserId()
        store.database.holder.db.bookmarkDao().update(bookId, chapterId, position, userId)
    }

    fun addBookmark(bookmark: app.entity.Bookmark) = store.database.holder.db.bookmarkDao().insertBookmark(bookmark)

    /**
     * Deletes by chapter id alone, with no book or user filter.
     */
    fun deleteBookmark(chapterId: Int) {
        store.database.holder.db.bookmarkDao().delete(chapterId)
    }

    fun getBookmarks(bookId: Int, page: Int, perPage: Int): List<Bookmark> {
        return store.database.holder.db.bookmarkDao().load(bookId, page, perPage).map {
            BookmarkMapper.map(it)
        }
    }

    fun rxBookmarks(bookId: Int, chapterId: Int): Flowable<List<Bookmark>> {
        return store.database.holder.db.bookmarkDao().observe(bookId, chapterId)
                .map {
                    it.map { bookmark -> BookmarkMapper.map(bookmark) }
                }
    }
}
