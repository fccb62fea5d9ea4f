/*
 * On failure, passes the error on only when the held model's books are null or empty; otherwise
 * the emitter completes normally.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import io.reactivex.Emitter

internal class RecommendCacheErrorHandler(
    private val recommend: RecommendModel,
    private val emitter: Emitter<RecommendModel>,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        if (recommend.books.isNullOrEmpty()) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
}
