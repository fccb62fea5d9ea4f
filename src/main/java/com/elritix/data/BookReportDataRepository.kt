/*
 * Implements BookReportRepository by sending book, chapter and comment reports through the store's
 * network API and passing each resulting Single through d. A successful chapter report also adds
 * that chapter to the book's cached shielded list and invalidates the "book_shield_list" entry in
 * RxStore, so readers of that list reload it. Comment reports are mapped by ReportCommentMapper.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import app.model.ComplaintChapter
import app.model.Message
import io.reactivex.Single
import mapper.ModelMappers
import repository.BookReportRepository

class BookReportDataRepository(
    val store: CoreStore,
) : BookReportRepository {

    override fun reportBook(bookId: Int, type: String): Single<Message> {
        return androidx.recyclerview.widget.d_2.d(
            store.network.api.reportBook(bookId, 0, type).map { kotlinx.coroutines.d0_2.Z(it) }
        )
    }

    override fun reportChapter(bookId: Int, chapterId: Int, reason: Int): Single<ComplaintChapter> {
        return androidx.recyclerview.widget.d_2.d(
            store.network.api.reportChapter(bookId, chapterId, reason)
                .map {
                    // Only a meta code of 1 touches the cache; any other code is still mapped to a
                    // ComplaintChapter and returned.
                    if (it.meta.code == 1) {
                        // Add the reported chapter to the book's shielded chapters
                        val shielded = store.cache.getShieldedChapters(bookId)
                        if (shielded.isNullOrEmpty()) {
                            store.cache.saveShieldedChapters(bookId, arrayListOf(chapterId))
                        } else {
                            // The cached ids are copied into a new list before appending, e.g. [3,
                            // 7] with chapter 9 saves [3, 7, 9]; an id already present is appended
                            // again.
                            val list = ArrayList<Int>()
                            list.addAll(shielded)
                            list.add(chapterId)
                            store.cache.saveShieldedChapters(bookId, list)
                        }
                        RxStore.invalidate("book_shield_list")
                    }
                    ModelMappers.toComplaintChapter(it)
                }
        )
    }

    override fun reportComment(commentId: Int, reason: Int): Single<ComplaintChapter> {
        return androidx.recyclerview.widget.d_2.d(
            store.network.api.reportComment(commentId, reason)
                .map(ReportCommentMapper)
        )
    }
}
