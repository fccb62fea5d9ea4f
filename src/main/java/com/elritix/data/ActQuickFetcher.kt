/*
 * Serves the current quick activity offers from a local cache keyed by language and user, and maps
 * them to app models. Each call reads the cached JSON and its save time, then starts a background
 * network refresh if the copy is older than the repository's cacheTime. It returns only entries
 * whose time window covers now. The refresh writes back to the cache, so new data shows up only on
 * a later call.
 */
package com.elritix.data

import app.model.ActQuick
import app.model.ActQuickMapResult
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.ActQuickMapModelJsonAdapter

internal class ActQuickFetcher(private val repository: BenefitsDataRepository) :
    () -> ActQuickMapResult {
    override operator fun invoke(): ActQuickMapResult {
        val store = repository.store
        val cache = store.cache
        val userId = store.getUserId()
        val (cacheTime, quickMap) = with(cache) {
            val lang = language()
            // A blank or missing entry gives time 0 and an empty model, so the expiry check always
            // fires and this call returns an empty result.
            val cacheModel = getString("$lang:act_quick$userId", "")
                .takeIf { it.isNotBlank() }
                ?.let {
                    val time = getLong("$lang:act_quick_time$userId")
                    val model = ActQuickMapModelJsonAdapter(provider.moshi()).fromJson(it)
                        ?: ActQuickMapModel()
                    return@let time to model
                } ?: (0L to ActQuickMapModel())
            return@with cacheModel
        }
        // Refresh the cached copy in the background once it has expired.
        if (cacheTime + repository.cacheTime < System.currentTimeMillis()) {
            repository.store.network.api.actQuick()
                .doOnSuccess { model ->
                    repository.store.saveActQuickCache(model, System.currentTimeMillis(), repository.store.getUserId())
                }
                .subscribe({ }, { })
        }
        // startTime and endTime are in seconds, scaled by 1000 to compare with milliseconds; an
        // entry passes only when now lies strictly inside its window.
        val filtered = quickMap.copy(items = quickMap.items.filterValues { model ->
            model.startTime * 1000L < System.currentTimeMillis() &&
                model.endTime * 1000L > System.currentTimeMillis()
        }.toMutableMap())
        return ActQuickMapResult(filtered.items.mapValues { (_, model) ->
            ActQuick(
                id = model.id,
                discount = model.discount,
                duration = model.duration,
                pricePerMonth = model.pricePerMonth,
                price = model.price,
                startTime = model.startTime,
                endTime = model.endTime
            )
        }.toMutableMap())
    }
}
