/*
 * Records the chapter a user last opened: it creates or updates the user's library entry for the
 * book, then appends a history row, both stamped in seconds.
 */
package com.elritix.data

import app.entity.HistoryOp
import app.entity.Library
import io.reactivex.functions.Action

class SaveChapterAction(
    val repository: BookDataRepository,
    val bookId: Int,
    val chapterId: Int,
    val chapterTitle: String,
    val paid: Int,
    val wordCount: Int?
) : Action {
    override fun run() {
        val session = repository.session
        val database = session.database
        // A missing word count is stored as 0.
        val wordCountValue = wordCount ?: 0
        val userId = session.getUserId()
        database.local.db.let { db ->
            val libraryDao = db.libraryDao()
            val existing = libraryDao.find(userId, bookId)
            if (existing == null) {
                libraryDao.insert(
                    Library(
                        bookId,
                        chapterId,
                        paid,
                        wordCountValue,
                        chapterTitle,
                        System.currentTimeMillis() / 1000L,
                        userId = userId
                    )
                )
            } else {
                // The copy keeps the existing bookId and userId and replaces only the chapter,
                // paid flag, word count, title and time.
                libraryDao.insert(
                    existing.copy(
                        existing.bookId,
                        chapterId,
                        paid,
                        wordCountValue,
                        chapterTitle,
                        System.currentTimeMillis() / 1000L
                    )
                )
            }
            // History time is seconds since the epoch as an Int, so 1700000000000 ms becomes
            // 1700000000.
            val timeStamp = (System.currentTimeMillis() / 1000).toInt()

            val historyOp = HistoryOp(null, userId, bookId, chapterId, timeStamp)
            db.historyDao().insert(historyOp)
        }
    }
}
