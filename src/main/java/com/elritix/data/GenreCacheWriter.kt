/*
 * Caches a fetched genre list as JSON under a key built from the prefix and section, records the
 * write time, and only then emits the list and completes the emitter.
 */
package com.elritix.data

import com.elritix.data.network.model.GenreModel
import converter.toJson
import io.reactivex.Emitter

/**
 * Cache genre list
 */
internal class GenreCacheWriter(
    private val repository: RecommendDataRepository,
    private val sectionId: Int,
    private val emitter: Emitter<List<GenreModel>>,
) : Function1<List<GenreModel>, Unit> {
    override fun invoke(genre: List<GenreModel>) {
        repository.dataSource.cache.let {
            val prefix = it.keyPrefix()
            val key = "$prefix:genre:$sectionId"
            it.put(key, toJson(it.json.moshi(), GenreModel::class.java, genre))
            // For sectionId 3 the time key is prefix:prefix:genre:3:time, because the data key
            // already starts with the prefix.
            it.putTime(System.currentTimeMillis(), "$prefix:$key:time")
        }
        emitter.onNext(genre)
        emitter.onComplete()
    }
}
