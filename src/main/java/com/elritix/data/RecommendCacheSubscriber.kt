/*
 * Emits a cached recommendation model for the current user, then fetches a new one unless that
 * copy is fresh and holds items. Keys join the prefix, section type, page and user id, so each
 * user and page has its own entry. The emitter carries every outcome, so the inner Completable's
 * own error is dropped.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Single
import io.reactivex.functions.Consumer

class RecommendCacheSubscriber(
    val page: Int?,
    val repository: RecommendDataRepository,
    val sectionType: String,
    val bookId: Int?
) : FlowableOnSubscribe<Any> {

    override fun subscribe(f_: FlowableEmitter<Any>) {
        val store = repository.dataSource
        // A null page becomes the cache's current section value, which is used in both keys and in
        // the request.
        val currentPage = page ?: store.cache.currentSection()
        val cache = store.cache
        val userId = store.getUserId().toString()
        val prefix = cache.keyPrefix()
        val json = cache.getString(prefix + ":" + sectionType + ":recommend:" + currentPage + "_" + userId, "")
        // Missing JSON gives time 0 and an empty model; JSON that parses to null keeps its stored
        // time but still falls back to an empty model.
        val (storeTime, model) = if (json.isBlank()) {
            0L to RecommendModel()
        } else {
            val time = cache.getLong(prefix + ":" + sectionType + ":recommend_time:" + currentPage + "_" + userId)
            val cached = RecommendModelJsonAdapter(cache.provider.moshi()).fromJson(json)
            time to (cached ?: RecommendModel())
        }

        if (!model.item.isNullOrEmpty()) {
            f_.onNext(model)
        }
        // A fresh cache that holds books needs no network request.
        if (a0.HashUtils.isValidTimestamp(storeTime)
            && storeTime + repository.cacheDurationMillis >= System.currentTimeMillis()
            && !model.item.isNullOrEmpty()
        ) {
            // With the 1,800,000 ms window, an entry with items saved 20 minutes ago ends here;
            // one saved 40 minutes ago is emitted above and then refetched.
            f_.onComplete()
            return
        }

        val request: Single<RecommendModel> = store.network.api.getRecommend(sectionType, currentPage, bookId)
        val transformed = androidx.appcompat.app.c0_2.h(request)
        val saveAndEmit = Consumer { result: RecommendModel ->
            val storeCache = repository.dataSource.cache
            val owner = repository.dataSource.getUserId().toString()
            storeCache.putString(
                storeCache.keyPrefix() + ":" + sectionType + ":recommend:" + currentPage + "_" + owner,
                RecommendModelJsonAdapter(storeCache.provider.moshi()).toJson(result)
            )
            storeCache.putLong(
                storeCache.keyPrefix() + ":" + sectionType + ":recommend_time:" + currentPage + "_" + owner,
                System.currentTimeMillis()
            )
            f_.onNext(result)
            f_.onComplete()
        }
        val withSuccess = transformed.doOnSuccess(saveAndEmit)
        // A failed fetch ends quietly if cached items were already emitted, and errors only when
        // none were.
        val fallback = Consumer { error: Throwable ->
            if (model.item.isNullOrEmpty()) f_.onError(error) else f_.onComplete()
        }
        val withError = withSuccess.doOnError(fallback)
        val completable = withError.ignoreElement()
        completable.onErrorComplete().subscribe()
    }
}
