/*
 * Handles a failed tab-list fetch: if the RankingTabListModel it holds has any tabs, the error is
 * dropped and the emitter completes; with no tabs the error is passed on.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.FlowableEmitter

class RankingTab2CacheError(
    private val ranking: RankingTabListModel,
    private val emitter: FlowableEmitter<RankingTabListModel>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (ranking.tabs.isNotEmpty()) {
            emitter.onComplete()
        } else {
            emitter.onError(e)
        }
    }
}
