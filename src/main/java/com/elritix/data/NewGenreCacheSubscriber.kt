/*
 * Emits a genre list from the key-value cache, then refreshes it from the network when needed. Any
 * cached model is emitted first. A network result is saved as JSON, with its save time, under the
 * same keys read here, and is then emitted before completion. The emitter alone carries results,
 * so the inner subscription ignores both of its outcomes.
 */
package com.elritix.data

import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Single
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class NewGenreCacheSubscriber(
    val repository: RecommendDataRepository,
    val genreId: Int
) : FlowableOnSubscribe<Any> {

    override fun subscribe(f_: FlowableEmitter<Any>) {
        val store = repository.dataSource
        val cache = store.cache
        val prefix = cache.keyPrefix()
        val cacheKey = "${prefix}:newGenre:${genreId}"
        val json = cache.getString(cacheKey, "")
        val model: NewGenreListModel? = if (json.isBlank()) null
        else NewGenreListModelJsonAdapter(cache.provider.moshi()).fromJson(json)
        val storeTime = cache.getLong("${prefix}:${cacheKey}:time")

        model?.let(f_::onNext)

        // Fresh means parsed and saved within 24 hours: saved at 10:00 and checked at 09:00 the
        // next day, no request is made; checked at 11:00, the stale copy stays emitted and a fetch
        // follows.
        if (TimeUnit.DAYS.toMillis(1) + storeTime >= System.currentTimeMillis()
            && model != null
        ) {
            f_.onComplete()
        } else {
            val request: Single<NewGenreListModel> = store.network.api.getNewGenre(genreId)
            val transformed = androidx.appcompat.app.c0_2.h(request)
            val saveAndEmit = ConsumerInvoker(3) { result: NewGenreListModel ->
                val storeCache = repository.dataSource.cache
                val key = "${storeCache.keyPrefix()}:newGenre:${genreId}"
                storeCache.putString(
                    key,
                    NewGenreListModelJsonAdapter(storeCache.provider.moshi()).toJson(result)
                )
                storeCache.putLong("${storeCache.keyPrefix()}:${key}:time", System.currentTimeMillis())
                f_.onNext(result)
                f_.onComplete()
            }
            val withSuccess = transformed.doOnSuccess(saveAndEmit)
            // Errors reach the subscriber only when no cached model was emitted.
            val fallback = Consumer { error: Throwable ->
                if (model == null) f_.onError(error) else f_.onComplete()
            }
            withSuccess.doOnError(fallback).subscribe({ }, { })
        }
    }
}
