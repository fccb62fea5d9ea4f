/*
 * Builds a Single that reports a chapter's pending reading time, adding the time held on chapter 0
 * unless the chapter is 0 itself, and fails with NoSuchElementException when the total is not
 * positive and allowEmpty is false.
 */
package com.elritix.data

import app.entity.ReadingStatisticEntity
import io.reactivex.Single
import java.util.NoSuchElementException
import java.util.concurrent.Callable

class ChapterCountCallable(
    val startIndex: Int,
    val bookId: Int,
    val repository: BookDataRepository,
    val allowEmpty: Boolean
) :
    Callable<Single<*>> {
    override fun call(): Single<*> {
        val session = repository.session
        val entry = session.database.local.db.readingStatisticDao().let {
            // Skipping chapter 0 here stops its time being counted twice; for example, chapter 3
            // with 10 plus chapter 0 with 20 reports 30.
            val topChapter = if (startIndex == 0) null else it.getReadingStatistic(bookId, 0)
            val previous = topChapter?.pendingTimeSeconds ?: 0
            val old = it.getReadingStatistic(bookId, startIndex)
                ?: ReadingStatisticEntity(date = startIndex, userId = bookId)
            // Fold the time stored on chapter 0 into this chapter's pending time.
            val t = old.copy(pendingTimeSeconds = old.pendingTimeSeconds + previous)
            t.pendingTimeSeconds
        }.let { count ->
            when {
                count <= 0 && !allowEmpty -> Single.error<Any>(NoSuchElementException())
                else -> session.network.api.reportReadingTime(count)
            }
        }
        return entry
    }
}
