package com.elritix.data

import com.elritix.data.network.model.RankGroupModel
import com.elritix.data.network.model.RankingBookListModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import repository.RankRepository
import java.util.concurrent.TimeUnit

class RankDataRepository(
    val dataSources: CoreStore
) : RankRepository {

    /**
     * Six hours, that is 21,600,000 ms.
     */
    val cacheTimeMillis: Long = TimeUnit.HOURS.toMillis(6)

    override fun listRankingTabWithCache(page: Int?): Flowable<*> {
        // BUFFER keeps every emission until it is read, so the cached list and a later network
        // list can both arrive.
        val source = Flowable.create(RankTabCacheSubscriber(page, this), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
        return source.map(FunctionAdapter(9) { groups: List<RankGroupModel> ->
            groups.map { it.transform() }
        })
    }

    override fun listRankingBook(
        rankId: String,
        page: Int,
        size: Int,
        categoryId: Int?,
        gender: Int?
    ): Single<*> {
        val store = dataSources
        val network = store.network
        // A null gender falls back to the section stored in the cache.
        val genderId = gender ?: store.cache.currentSection()
        val request: Single<RankingBookListModel> =
            network.api.listRankingBook(categoryId, rankId, genderId, page, size)
        val transformed = androidx.appcompat.app.c0_2.h(request)
        return transformed.map(FunctionConverter(6) { model: RankingBookListModel -> model.transform() })
    }

}
