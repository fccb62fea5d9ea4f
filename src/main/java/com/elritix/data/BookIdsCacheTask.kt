package com.elritix.data

class BookIdsCacheTask(
    val repository: BookDataRepository,
    val bookId: Int,
    val ids: IntArray
) : qd.a_2 {
    /**
     * Chapter state is invalidated before the batch for this user and book is written.
     */
    override fun run() {
        val session = repository.session
        session.invalidateChapter()
        session.database.subscribeChapterBatch(ids, session.userId(), bookId)
    }
}
