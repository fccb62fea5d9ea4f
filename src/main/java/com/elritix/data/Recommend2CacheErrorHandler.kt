/*
 * On failure, forwards the error only when the held model has null or empty books and a refresh
 * was asked for; in every other case the emitter just completes.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import io.reactivex.Emitter

internal class Recommend2CacheErrorHandler(
    private val recommend: Recommend2Model,
    private val refresh: Boolean,
    private val emitter: Emitter<Recommend2Model>,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        if (recommend.books.isNullOrEmpty() && refresh) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
}
