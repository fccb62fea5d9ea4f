package com.elritix.common.transform

import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs the request again on each RxStore.invalidate(key); a failed request gives the last value.
 */
object CacheTransform {
    private val values = ConcurrentHashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> withCache(key: String, request: () -> Single<T>): Flowable<T> =
        RxStore.createFlowable(key) { key }.switchMapSingle {
            request().doOnSuccess { values[key] = it }
                .onErrorResumeNext { e: Throwable -> (values[key] as T?)?.let { Single.just(it) } ?: Single.error(e) }
        }
}
