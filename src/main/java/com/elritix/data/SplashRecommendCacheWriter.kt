/*
 * Serializes a SplashModel with its Moshi-based adapter and stores it under prefix:splash:userId,
 * one key for each user; unlike the other writers, it records no time and signals no emitter.
 */
package com.elritix.data

import com.elritix.data.network.model.SplashModel
import com.elritix.data.network.model.SplashModelJsonAdapter

/**
 * Cache recommend splash
 */
internal class SplashRecommendCacheWriter(
    private val repository: RecommendDataRepository,
) : Function1<SplashModel, Unit> {
    override fun invoke(recommend: SplashModel) {
        val cache = repository.dataSource.cache
        val userId = repository.dataSource.getUserId()
        val prefix = cache.keyPrefix()
        val json = SplashModelJsonAdapter(cache.json.moshi()).toJson(recommend)
        cache.put("$prefix:splash:$userId", json)
    }

}
