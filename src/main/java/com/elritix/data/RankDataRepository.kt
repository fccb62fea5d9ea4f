/*
 * Serves ranking tabs through a cache-backed Flowable and ranking books straight from the network,
 * mapping response models to domain types. Tab lists come from RankTabCacheSource on the IO
 * scheduler, and saveRankingTabWithCache writes a tab list as JSON together with its save time.
 */
package com.elritix.data

import app.model.RankingBookList
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import com.elritix.domain.model.RankingTab
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapper.ModelMappers
import repository.RankRepository
import java.util.concurrent.TimeUnit

class RankDataRepository(
    val dataSources: CoreStore
) : RankRepository {

    /**
     * Equals 21,600,000 ms, which is six hours.
     */
    val cacheTimeMillis: Long = TimeUnit.HOURS.toMillis(6)

    override fun listRankingTabWithCache(page: Int?): Flowable<List<RankingTab>> {
        val source = Flowable.create(RankTabCacheSource(page, this), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
        return source.map { model -> ListRankingTabMapper(model).list }
    }

    override fun listRankingBook(
        rankId: String,
        page: Int,
        size: Int,
        categoryId: Int?,
        gender: Int?
    ): Single<RankingBookList> {
        val store = dataSources
        val network = store.network
        // A null gender falls back to the cache's current section value before the request is
        // built.
        val genderId = gender ?: store.cache.currentSection()
        val request: Single<RankingBookListModel> =
            network.api.listRankingBook(categoryId, rankId, genderId, page, size)
        val transformed = androidx.appcompat.app.c0_2.h(request)
        return transformed.map { model: RankingBookListModel -> ModelMappers.toRankingBookList(model) }
    }

    /**
     * Stored where RankTabCacheSource reads it.
     */
    fun saveRankingTabWithCache(key: Int, model: RankingTabListModel) {
        val cache = dataSources.cache
        // With key 3, the JSON goes under "<prefix>:rank_tab:3" and the time goes under
        // "<prefix>:<prefix>:rank_tab:3:time", because the prefix is added again around the full
        // key.
        val cacheKey = "${cache.keyPrefix()}:rank_tab:$key"
        cache.put(cacheKey, RankingTabListModelJsonAdapter(cache.provider.moshi()).toJson(model))
        cache.putTime(System.currentTimeMillis(), "${cache.keyPrefix()}:$cacheKey:time")
    }
}
