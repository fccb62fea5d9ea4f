/*
 * Handles a successful tab-list fetch for one sect. It writes the model as JSON under the rank_tab
 * key for that sect and stores the current time under a second key. It then emits the model once
 * and completes the emitter.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import io.reactivex.FlowableEmitter

class RankingTabCacheSuccess(
    private val owner: RankDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<RankingTabListModel>
) : (RankingTabListModel) -> Unit {
    override fun invoke(model: RankingTabListModel) {
        val prefix = owner.dataSources.cache.keyPrefix()
        val key = "$prefix:rank_tab:$sect"
        owner.dataSources.cache.put(
            key,
            RankingTabListModelJsonAdapter(owner.dataSources.cache.json.moshi()).toJson(model)
        )
        // the time key nests the full data key under the prefix
        owner.dataSources.cache.putTime(System.currentTimeMillis(), "$prefix:$key:time")
        emitter.onNext(model)
        emitter.onComplete()
    }
}
