/*
 * Builds, on each call, a Single that yields one book (kind 0) or a book's chapter list (any other
 * kind), choosing between stored data and a network reload. The book path reads the DAO row and a
 * cached_at timestamp, and the chapter path reads a cached chapter list. Network results pass
 * through repository callbacks. On failure they go to fallbacks built from whatever was stored, so
 * a failed reload can still resolve from local data.
 */
package com.elritix.data

import androidx.appcompat.app.c0_2
import io.reactivex.internal.operators.single.SingleResumeNext
import mb.toSimpleChapter
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.Callable

class BookCallable(
    val bookId: Int,
    val kind: Int,
    val repository: BookDataRepository,
    val forceRefresh: Boolean
) : Callable<Single<*>> {

    override fun call(): Single<*> {
        return when (kind) {
            0 -> {
                val session = repository.session
                val entity = session.database.local.db.bookDao().getBook(bookId)
                // Use the stored book while it is fresh, otherwise reload it and fall back to the stored one on error.
                val result = if (entity == null ||
                    System.currentTimeMillis() - session.cache.getLong("book:$bookId:cached_at") > repository.cacheExpiryMillis
                    || forceRefresh ||
                    entity.bookUpdateState
                ) {
                    // Reload example: cached_at written 10 minutes ago with a 5-minute
                    // cacheExpiryMillis gives an age over the limit, so this branch runs even when
                    // the row exists.
                    val source = c0_2.h(session.network.api.getBook(bookId))
                    val callback = BookDataRepositoryGetBookCallback1(repository)
                    val mapped = source.map(Function { callback(it) })
                    val fallback = BookDataRepositoryGetBookFallback(entity)
                    // SingleResumeNext subscribes to the Single that the fallback returns when the
                    // mapped request fails, so the error does not reach the caller directly.
                    val next = SingleResumeNext(mapped, Function { fallback(it) })
                    next.map(Function { BookDataRepositoryGetBookEmpty(it) })
                } else {
                    Single.just(entity).map(Function { BookDataRepositoryGetBookCallback(it) })
                }
                result
            }

            else -> {
                val session = repository.session
                val list = session.cache.getChapterList(bookId) ?: emptyList()
                // Cached chapters are used only when present and not forced; an absent list
                // becomes empty and so also triggers the request.
                val result = if (!forceRefresh && list.isNotEmpty()) {
                    Single.just(
                        list.map { model ->
                            model.toSimpleChapter(bookId)
                        }
                    )
                } else {
                    val network = session.network
                    val source = c0_2.h(network.api.getBookCatalog(bookId, 0, null))
                    val callback = bookCatalogCallback(
                        repository,
                        bookId
                    )
                    val doOnSuccess = source.doOnSuccess(Consumer { callback(it) })
                    val mapper = bookCatalogMapper(bookId)
                    val mapped = doOnSuccess.map(Function { mapper(it) })
                    // On failure the fallback gets the cached list, which is empty when nothing
                    // was stored.
                    val fallback = bookCatalogFallback(list, bookId)
                    SingleResumeNext(mapped, Function { fallback(it) })
                }
                result
            }
        }
    }
}
