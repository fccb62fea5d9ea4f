/*
 * Error fallback for a book lookup: emits the BookInfo given at construction when non-null,
 * otherwise passes the original error on.
 */
package com.elritix.data

import app.entity.BookInfo
import io.reactivex.Single
import io.reactivex.SingleSource

internal class GetBookFallback(val book: BookInfo?) : (Throwable) -> SingleSource<out BookInfo> {
    override fun invoke(it: Throwable): SingleSource<out BookInfo> {
        return if (book != null) {
            Single.just(book)
        } else {
            Single.error(it)
        }
    }
}
