/*
 * Removes a book's stored row and the current user's chapter download rows for it, both through
 * the local database DAOs.
 */
package com.elritix.data

import io.reactivex.functions.Action

class ResetBookStateAction(
    val repository: BookDataRepository,
    val bookId: Int
) : Action {

    override fun run() {
        val session = repository.session
        val database = session.database
        val userId = session.getUserId()
        database.local.db.let {
            it.bookDao().delete(bookId = bookId)
            it.chapterDownloadDao().delete(bookId = bookId, userId = userId)
        }
    }
}
