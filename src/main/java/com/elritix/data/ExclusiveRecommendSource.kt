/*
 * Feeds a Flowable with exclusive store recommendations, first from a Moshi-encoded JSON cache and
 * then, if that cache is stale or empty, from the network. The cache is keyed by type, channel and
 * user id, with a separate timestamp key. The emitter is handed to the success handler and the
 * error fallback, which take over emitting once the request runs.
 */
package com.elritix.data

import a0.HashUtils
import androidx.appcompat.app.c0_2
import com.squareup.moshi.Types
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Consumer

class ExclusiveRecommendSource(
    val typeId: Int?,
    val repository: StoreDataRepository,
    val channelId: String,
    val forceRefresh: Boolean
) : FlowableOnSubscribe<List<StoreRecommendModel>> {
    override fun subscribe(emitter: FlowableEmitter<List<StoreRecommendModel>>) {
        val session = repository.session
        // A null typeId falls back to the cache's preferred type, and the request below resolves
        // it the same way.
        val realTypeId = typeId ?: session.cache.getPreferredType()
        val cache = session.cache
        val userId = session.getUserId().toString()
        val keyPrefix = cache.getKeyPrefix()
        val json = cache.getString("$keyPrefix:exclusive_recommend_${realTypeId}_${channelId}_$userId", "")
        val cached: Pair<Long, List<StoreRecommendModel>?> = if (json.isBlank()) {
            Pair(0L, null)
        } else {
            val list = cache.dataSource.getMoshi()
                .adapter<List<StoreRecommendModel>>(
                    Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                )
                .fromJson(json)
            Pair(cache.getLong("$keyPrefix:exclusive_recommend_time${realTypeId}_${channelId}_$userId"), list)
        }
        val (cacheTime, cacheData) = cached
        if (!cacheData.isNullOrEmpty() && !forceRefresh) {
            emitter.onNext(cacheData)
        }
        // A forced refresh skips the cached emission and measures freshness against
        // forceCacheExpiryMillis instead.
        val expiryMillis = when (forceRefresh) {
            true -> repository.forceCacheExpiryMillis
            false -> repository.cacheExpiryMillis
        }
        // Example: cached at T with a 600000 ms expiry and now at T+300000, the cache is fresh and
        // the stream completes without a request; under forceRefresh it therefore completes with
        // nothing emitted.
        if (HashUtils.isValidTimestamp(cacheTime) && cacheTime + expiryMillis >= System.currentTimeMillis()
            && !cacheData.isNullOrEmpty()
        ) {
            emitter.onComplete()
        } else {
            val source = c0_2.h(
                session.network.api.getExclusiveRecommend(
                    channelId,
                    typeId
                        ?: session.cache.getPreferredType()
                )
            )
            val handler = exclusiveRecommendHandler(
                repository,
                realTypeId,
                channelId,
                emitter
            )
            val doOnSuccess = source.doOnSuccess(Consumer { handler(it) })
            val fallback = exclusiveRecommendFallback(
                cacheData,
                forceRefresh,
                emitter
            )
            val doOnError = doOnSuccess.doOnError(Consumer { fallback(it) })
            // Errors have already reached the fallback, so they are dropped here; the returned
            // Disposable is not kept, so this request cannot be cancelled from the stream.
            doOnError.ignoreElement().onErrorComplete().subscribe()
        }
    }
}
