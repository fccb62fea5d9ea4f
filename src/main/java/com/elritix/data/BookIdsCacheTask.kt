/*
 * An RxJava Action that invalidates chapter state, then batch-subscribes the given chapter ids for
 * the current user and book.
 */
package com.elritix.data

import io.reactivex.functions.Action

class BookIdsCacheTask(
    val repository: BookDataRepository,
    val bookId: Int,
    val ids: IntArray
) : Action {
    override fun run() {
        val session = repository.session
        session.invalidateChapter()
        session.database.subscribeChapterBatch(ids, session.userId(), bookId)
    }
}
