/*
 * Feeds a Flowable with a ranking-tab list, from the cache first and then from the network. The
 * cache key uses the given key or, failing that, the user id. Any non-empty cached list is emitted
 * first, and the stream completes there while the cached timestamp is still within
 * cacheTimeMillis. Otherwise the tab is fetched, then saved through the repository and emitted.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import java.io.IOException
import a0.HashUtils

class RankTabCacheSource(val key: Int?, val repository: RankDataRepository) : FlowableOnSubscribe<RankingTabListModel> {
    @Throws(IOException::class)
    override fun subscribe(emitter: FlowableEmitter<RankingTabListModel>) {
        val dataSources = repository.dataSources
        //优先区参数，其次UID
        val keyFinal = key ?: dataSources.getUserId()
        val local = dataSources.cache
        val prefix = local.keyPrefix()
        val cacheKey = "$prefix:rank_tab:${keyFinal}"
        val (time, data) = local.getString(cacheKey, "").let {
            if (it.isBlank()) {
                0L to RankingTabListModel()
            } else {
                // The time key repeats the prefix, because cacheKey already contains it: prefix p
                // and key 5 give p:p:rank_tab:5:time.
                val cacheTime = local.getLong("$prefix:$cacheKey:time")
                cacheTime to (RankingTabListModelJsonAdapter(local.provider.moshi()).fromJson(it) ?: RankingTabListModel())
            }
        }
        if (data.list.isNotEmpty()) {
            emitter.onNext(data)
        }
        if (HashUtils.isValidTimestamp(time)
                && (time + repository.cacheTimeMillis) >= System.currentTimeMillis()
                && data.list?.isNotEmpty() == true) {
            emitter.onComplete()
        } else {
            val completable = androidx.appcompat.app.c0_2.h(dataSources.network.api.getRankingTab(keyFinal))
                    .doOnSuccess {
                        repository.saveRankingTabWithCache(keyFinal, it)
                        emitter.onNext(it)
                        emitter.onComplete()
                    }
                    .doOnError { if (data.list?.isEmpty() == true) emitter.tryOnError(it) else emitter.onComplete() }
                    .toCompletable()
            completable.onErrorComplete().subscribe()
        }
    }
}
