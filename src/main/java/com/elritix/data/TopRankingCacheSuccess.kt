/*
 * Handles a successful top-ranking fetch for one sect. It saves the list as JSON and records the
 * save time, then emits the list once and completes the emitter.
 */
package com.elritix.data

import com.elritix.data.network.model.TopRankingModel
import converter.DataConverters
import io.reactivex.FlowableEmitter

class TopRankingCacheSuccess(
    private val owner: RankDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<List<TopRankingModel>>
) : (List<TopRankingModel>) -> Unit {
    override fun invoke(list: List<TopRankingModel>) {
        val prefix = owner.dataSources.cache.keyPrefix()
        owner.dataSources.cache.put("$prefix:top-ranking-list:$sect",
            DataConverters.toJson(owner.dataSources.cache.json.moshi(), TopRankingModel::class.java, list)
        )
        // Here the time key is the data key plus :time, with the prefix once: for prefix p and
        // sect 2, p:top-ranking-list:2:time.
        owner.dataSources.cache.putTime(System.currentTimeMillis(), "$prefix:top-ranking-list:$sect:time")
        emitter.onNext(list)
        emitter.onComplete()
    }
}
