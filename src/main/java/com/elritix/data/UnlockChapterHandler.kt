/*
 * Applies a chapter-unlock response. When the code is 1, it writes any returned balance to the
 * database. Unless notCache is set, it also saves the chapter in the cache under bookId and then
 * invalidates the repository's cacheKey in RxStore.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ChapterDetailNewModel

/** Handles the response from unlocking a chapter. */
internal class UnlockChapterHandler(
    private val notCache: Boolean,
    private val repository: BookDataRepository,
    private val bookId: Int,
) : (ChapterDetailNewModel) -> Unit {
    override fun invoke(detail: ChapterDetailNewModel) {
        // A response with any other code leaves the database and the cache unchanged.
        if (detail.code == 1) {
            detail.balance?.let {
                repository.session.database.updateBalance(it.userId, it.points, it.coins)
            }

            if (!notCache) {
                val chapter = detail.chapter
                repository.session.cache.saveChapter(bookId, chapter)

                // The invalidation comes after the save, so anything that reloads under cacheKey
                // sees the newly stored chapter.
                RxStore.invalidate(repository.cacheKey)
            }
        }
    }
}
