/*
 * Caches a Recommend2Model as JSON for one app page, the default section and the current user,
 * records the write time under a matching key, then emits the model and completes.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.Recommend2ModelJsonAdapter
import io.reactivex.Emitter

/**
 * Cache recommend2 list
 */
internal class Recommend2CacheWriter(
    private val repository: RecommendDataRepository,
    private val appPage: String,
    private val emitter: Emitter<Recommend2Model>,
) : Function1<Recommend2Model, Unit> {
    override fun invoke(recommend: Recommend2Model) {

        repository.dataSource.cache.let {
            val time = System.currentTimeMillis()
            val userId = repository.dataSource.getUserId().toString()
            val prefix = it.keyPrefix()
            val json = Recommend2ModelJsonAdapter(it.json.moshi()).toJson(recommend)
            // The time is written before the data; with page home, default section 1 and user 7,
            // the keys end in home:recommend2_time:1_7 and home:recommend2:1_7.
            it.putTime(
                time,
                "$prefix:$appPage:recommend2_time:${it.defaultSection()}_$userId"
            )
            it.put(
                "$prefix:$appPage:recommend2:${it.defaultSection()}_$userId",
                json
            )
        }
        emitter.onNext(recommend)
        emitter.onComplete()
    }
}
