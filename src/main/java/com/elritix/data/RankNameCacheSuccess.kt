/*
 * Handles a successful rank-name fetch for one sect. It stores the list as JSON under a
 * sect-specific cache key and records the save time under a related key. It then emits the list
 * once and completes the emitter.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import converter.DataConverters
import io.reactivex.FlowableEmitter

class RankNameCacheSuccess(
    private val owner: RankDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<List<RankNameModel>>
) : (List<RankNameModel>) -> Unit {
    override fun invoke(list: List<RankNameModel>) {
        val prefix = owner.dataSources.cache.keyPrefix()
        val key = "$prefix:rank_name:$sect"
        owner.dataSources.cache.put(key,
            DataConverters.toJson(owner.dataSources.cache.json.moshi(), RankNameModel::class.java, list)
        )
        // the time key nests the full data key under the prefix
        owner.dataSources.cache.putTime(System.currentTimeMillis(), "$prefix:$key:time")
        emitter.onNext(list)
        emitter.onComplete()
    }
}
