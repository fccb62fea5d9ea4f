package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import md.f_2

class RankNameCacheError(
    private val rankName: List<RankNameModel>,
    private val emitter: f_2<List<RankNameModel>>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // An empty or null list passes the error on; otherwise the stream just completes.
        if (rankName.isNullOrEmpty()) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
