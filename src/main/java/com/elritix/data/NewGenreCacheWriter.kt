/*
 * Serializes a NewGenreListModel with its Moshi-based adapter, stores it under a key built from
 * the prefix and section id, stores the current time beside it, then emits the model and completes
 * the emitter.
 */
package com.elritix.data

import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter
import io.reactivex.Emitter

/**
 * Cache newGenre
 */
internal class NewGenreCacheWriter(
    private val repository: RecommendDataRepository,
    private val sectionId: Int,
    private val emitter: Emitter<NewGenreListModel>,
) : Function1<NewGenreListModel, Unit> {
    override fun invoke(genre: NewGenreListModel) {
        repository.dataSource.cache.let {
            val prefix = it.keyPrefix()
            val key = "$prefix:newGenre:$sectionId"
            it.put(
                key,
                NewGenreListModelJsonAdapter(it.json.moshi()).toJson(genre)
            )
            // For sectionId 5 the time key is prefix:prefix:newGenre:5:time, because the data key
            // already starts with the prefix.
            it.putTime(System.currentTimeMillis(), "$prefix:$key:time")
        }
        emitter.onNext(genre)
        emitter.onComplete()
    }
}
