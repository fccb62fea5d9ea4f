/*
 * Decides on each call whether to serve a book shelf row from the local database or fetch the book
 * again. A missing, expired, flagged or force-refreshed row triggers the network request, and
 * mapBookMissing(cache) handles its failure; otherwise the cached row is emitted.
 */
package com.elritix.data

import androidx.appcompat.app.c0_2
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.Single
import java.util.concurrent.Callable

class BookFetchCallable(
    val repository: BookShelfRepository,
    val bookId: Int,
    val forceRefresh: Boolean
) : Callable<Any> {

    override fun call(): Any {
        val store = repository.store
        val cache = store.local.databaseProvider.database.bookShelfDao().selectSingle(bookId)
        // updatedAt is in seconds, hence the * 1000L. For example, updatedAt 1000 and a current
        // time of 1,500,000 ms give an age of 500,000 ms.
        return if (
            cache == null ||
            System.currentTimeMillis() - cache.updatedAt * 1000L > repository.expiryMillis ||
            forceRefresh ||
            cache.needsRefresh
        ) {
            SingleResumeNext(
                c0_2.h(store.network.api.getBook(bookId)).map(mapBookShelfSuccess(repository)),
                mapBookMissing(cache)
            ).map(bookResultMapper)
        } else {
            Single.just(cache).map(cachedBookMapper)
        }
    }
}
