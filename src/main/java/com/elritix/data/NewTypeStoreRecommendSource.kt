/*
 * Supplies a Flowable with store recommendations for a type, reading a per-type, per-user JSON
 * cache before falling back to the network. Cached data is emitted first unless the refresh is
 * forced, and a fresh, non-empty cache ends the stream without a request. Otherwise the success
 * handler and error fallback receive the emitter and finish the stream.
 */
package com.elritix.data

import a0.HashUtils
import androidx.appcompat.app.c0_2
import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Consumer

class NewTypeStoreRecommendSource(
    val typeId: Int?,
    val repository: StoreDataRepository,
    val forceRefresh: Boolean,
    val sortType: Int,
) : FlowableOnSubscribe<List<StoreRecommendModel>> {
    override fun subscribe(emitter: FlowableEmitter<List<StoreRecommendModel>>) {
        val session = repository.session
        val realTypeId = typeId ?: session.cache.getPreferredType()
        val cache = session.cache
        val userId = session.getUserId().toString()
        val keyPrefix = cache.getKeyPrefix()
        val json = cache.getString("$keyPrefix:store_recommend_new_type${realTypeId}_$userId", "")
        val cached: Pair<Long, List<StoreRecommendModel>?> = if (json.isBlank()) {
            Pair(0L, null)
        } else {
            val list = cache.dataSource.getMoshi()
                .adapter<List<StoreRecommendModel>>(
                    Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                )
                .fromJson(json)
            Pair(cache.getLong("$keyPrefix:store_recommend_new_type_time${realTypeId}_$userId"), list)
        }
        val (cacheTime, cacheData) = cached
        if (!cacheData.isNullOrEmpty() && !forceRefresh) {
            emitter.onNext(cacheData)
        }
        val expiryMillis = when (forceRefresh) {
            true -> repository.forceCacheExpiryMillis
            else -> repository.cacheExpiryMillis
        }
        // Sort type 1 only applies during the first day after registration.
        var sort = sortType
        // With no logged-in user the requested sort stays 1.
        if (sort == 1) {
            val user = session.user
            if (user != null) {
                // Example: a request made 23 hours after regTime keeps sort 1, while one made 25
                // hours after falls back to 0.
                sort = when (System.currentTimeMillis() < user.regTime + 86400000) {
                    true -> 1
                    else -> 0
                }
            }
        }
        // Freshness needs a valid timestamp, a non-empty list and cacheTime + expiryMillis not
        // before now; a forced refresh that finds a fresh cache therefore completes without
        // emitting.
        if (HashUtils.isValidTimestamp(cacheTime) && cacheTime + expiryMillis >= System.currentTimeMillis()
            && !cacheData.isNullOrEmpty()
        ) {
            emitter.onComplete()
        } else {
            val source = c0_2.h(session.network.api.getNewTypeStoreRecommend(realTypeId, sort))
            val handler = newTypeRecommendHandler(
                repository,
                realTypeId,
                emitter
            )
            val doOnSuccess = source.doOnSuccess(Consumer { handler(it) })
            val fallback = newTypeRecommendFallback(cacheData, emitter)
            val doOnError = doOnSuccess.doOnError(Consumer { fallback(it) })
            // Errors end quietly after the fallback has seen them, and the returned Disposable is
            // not kept.
            doOnError.ignoreElement().onErrorComplete().subscribe()
        }
    }
}
