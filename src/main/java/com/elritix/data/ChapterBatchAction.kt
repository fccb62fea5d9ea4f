package com.elritix.data

import io.reactivex.functions.Action

/**
 * After a batch unlock the chapters are stored as the user's and the balance is read again.
 */
class ChapterBatchAction(val repository: BookDataRepository, val bookId: Int, val chapterIds: IntArray) : Action {
    override fun run() {
        val session = repository.session
        session.database.saveSubscribedChapters(chapterIds.toList(), session.getUserId(), bookId)
        session.refreshBalance()
    }
}
