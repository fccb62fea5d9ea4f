/*
 * Handles a failed rank-name fetch for a Flowable emitter: if the list it was built with is
 * non-empty, the error is dropped and the stream completes; otherwise the error goes to the
 * emitter.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import io.reactivex.FlowableEmitter

class RankNameCacheError(
    private val rankName: List<RankNameModel>,
    private val emitter: FlowableEmitter<List<RankNameModel>>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (rankName.isNullOrEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
