/*
 * Handles a failed top-ranking fetch: a null or empty ranking list sends the error on, while a
 * non-empty list lets the stream complete without it.
 */
package com.elritix.data

import com.elritix.data.network.model.TopRankingModel
import io.reactivex.FlowableEmitter

class TopRankingCacheError(
    private val ranking: List<TopRankingModel>,
    private val emitter: FlowableEmitter<List<TopRankingModel>>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (ranking.isNullOrEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
