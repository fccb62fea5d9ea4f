/*
 * Builds the Single that yields one chapter's detail, either from the session cache or from the
 * network. Mode 0 uses the getChapterDetailNew helpers and any other mode the tryUnlockChapter
 * helpers. Both modes read the cache first and choose a source the same way. They differ in the
 * wrappers and mappers applied and in the result built from a complete cached chapter. Network
 * results pass through a handleSuccess callback before mapping.
 */
package com.elritix.data

import io.reactivex.Single
import mapper.ModelMappers
import model.ChapterUnlockResult
import java.io.IOException
import java.util.concurrent.Callable

class ChapterDetailCallable(
    val repository: BookDataRepository,
    val bookId: Int,
    val chapterId: Int,
    val requireLocked: Boolean,
    val isBatch: Boolean,
    val isAutoBuy: Boolean,
    val showToast: Boolean,
    val mode: Int
) : Callable<Single<*>> {
    @Throws(IOException::class)
    override fun call(): Single<*> {
        // Example: with requireLocked true, a cached status of 1 skips the cache and fetches. With
        // requireLocked false, any cached record is reused.
        return when (mode) {
            0 -> {
                val session = repository.session
                val detail = session.cache.getChapterDetail(bookId, chapterId)
                // handleSuccess is built on every call but only runs when a network fetch
                // succeeds.
                val handleSuccess = `BookDataRepository$getChapterDetailNew$1$handleSuccess$1`(showToast, repository, bookId)
                val network = session.network
                // A cached chapter is only reused when no locked chapter has to be refreshed.
                if (detail != null && (!requireLocked || detail.status != 1)) {
                    // A cached record without content still needs the network, since only its
                    // presence and status were checked.
                    if (detail.content == null) {
                        val remote = network.fetchChapterDetail(bookId, chapterId, isBatch, isAutoBuy)
                        val onSuccess = `BookDataRepository$getChapterDetailNew$1$3`(handleSuccess)
                        // doOnSuccess runs the callback before the mapper, so its side effects see
                        // the unmapped network result.
                        val withSuccess = remote.doOnSuccess { onSuccess.invoke(it) }
                        val mapper = `BookDataRepository$getChapterDetailNew$1$4`.INSTANCE
                        withSuccess.map { mapper.invoke(it) }
                    } else {
                        // A complete cache hit emits at once, with no network call and no
                        // handleSuccess.
                        val cached = Single.just(detail)
                        val mapper = `BookDataRepository$getChapterDetailNew$1$5`.INSTANCE
                        cached.map { mapper.invoke(it) }
                    }
                } else {
                    // Reached on a cache miss, or when requireLocked is set and the cached status
                    // is 1.
                    val remote = network.fetchChapterDetail(bookId, chapterId, isBatch, isAutoBuy)
                    val onSuccess = `BookDataRepository$getChapterDetailNew$1$1`(handleSuccess)
                    val withSuccess = remote.doOnSuccess { onSuccess.invoke(it) }
                    val mapper = `BookDataRepository$getChapterDetailNew$1$2`.INSTANCE
                    withSuccess.map { mapper.invoke(it) }
                }
            }
            else -> {
                val session = repository.session
                val model = session.cache.getChapterDetail(bookId, chapterId)
                // This branch hands the fetched value straight to handleSuccess, with no wrapper
                // object between them.
                val handleSuccess = `BookDataRepository$tryUnlockChapter$1$handleSuccess$1`(showToast, repository, bookId)
                val network = session.network
                if (model != null && (!requireLocked || model.status != 1)) {
                    if (model.content == null) {
                        val remote = network.fetchChapterDetail(bookId, chapterId, isBatch, isAutoBuy)
                        val withSuccess = remote.doOnSuccess { handleSuccess.invoke(it) }
                        val mapper = `BookDataRepository$tryUnlockChapter$1$2`.INSTANCE
                        withSuccess.map { mapper.invoke(it) }
                    } else {
                        // A complete cached chapter becomes a ChapterUnlockResult directly, with
                        // the detail converted by ModelMappers and every other field given a fixed
                        // value.
                        Single.just(
                            ChapterUnlockResult(
                                true,
                                0,
                                "",
                                ModelMappers.toChapterDetail(model),
                                null,
                                false,
                                0,
                                null
                            )
                        )
                    }
                } else {
                    // Same fetch as the content-less case above, but mapped by a different mapper.
                    val remote = network.fetchChapterDetail(bookId, chapterId, isBatch, isAutoBuy)
                    val withSuccess = remote.doOnSuccess { handleSuccess.invoke(it) }
                    val mapper = `BookDataRepository$tryUnlockChapter$1$1`.INSTANCE
                    withSuccess.map { mapper.invoke(it) }
                }
            }
        }
    }
}
