/*
 * Handles a failed tab-list fetch: tabs that are non-empty let the stream complete quietly, while
 * null or empty tabs send the error to the emitter.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.FlowableEmitter

class RankingTabCacheError(
    private val ranking: RankingTabListModel,
    private val emitter: FlowableEmitter<RankingTabListModel>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (!ranking.tabs.isNullOrEmpty()) {
            emitter.onComplete()
        } else {
            emitter.onError(e)
        }
    }
}
