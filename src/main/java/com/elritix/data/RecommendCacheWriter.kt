/*
 * Caches a RecommendModel as JSON under a key built from the prefix, app page, section and user,
 * stores the write time under a parallel key, then emits the model and completes the emitter.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import io.reactivex.Emitter

/**
 * Cache recommend list
 */
internal class RecommendCacheWriter(
    private val repository: RecommendDataRepository,
    private val sect: Int,
    private val appPage: String,
    private val emitter: Emitter<RecommendModel>,
) : Function1<RecommendModel, Unit> {
    override fun invoke(recommend: RecommendModel) {

        repository.dataSource.cache.let {
            val section: Int? = sect
            val time = System.currentTimeMillis()
            val userId = repository.dataSource.getUserId().toString()
            val prefix = it.keyPrefix()
            val sectionId = section ?: it.defaultSection()
            val json = RecommendModelJsonAdapter(it.json.moshi()).toJson(recommend)
            // The time is written first; with sect 2, page home and user 7, the keys end in
            // home:recommend_time:2_7 and home:recommend:2_7.
            it.putTime(
                time,
                "$prefix:$appPage:recommend_time:${sectionId}_$userId"
            )
            it.put(
                "$prefix:$appPage:recommend:${sectionId}_$userId",
                json
            )
        }
        emitter.onNext(recommend)
        emitter.onComplete()
    }
}
