package com.elritix.data

import com.elritix.data.network.model.RankGroupModel
import com.elritix.data.network.model.RankingBookListModel
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.i_2
import repository.RankRepository
import java.util.concurrent.TimeUnit

class RankDataRepository(
    val dataSources: CoreStore
) : RankRepository {

    /**
     * Six hours, that is 21,600,000 ms.
     */
    val cacheTimeMillis: Long = TimeUnit.HOURS.toMillis(6)

    override fun listRankingTabWithCache(page: Int?): q_2<*, *> {
        // BUFFER keeps every emission until it is read, so the cached list and a later network
        // list can both arrive.
        val source = md.e_2.c(RankTabCacheSubscriber(page, this), BackpressureStrategy.BUFFER)
            .j(ud.a_2.c)
        return q_2(source, FunctionAdapter(9) { groups: List<RankGroupModel> ->
            groups.map { it.transform() }
        })
    }

    override fun listRankingBook(
        rankId: String,
        page: Int,
        size: Int,
        categoryId: Int?,
        gender: Int?
    ): i_2<*, *> {
        val store = dataSources
        val network = store.network
        // A null gender falls back to the section stored in the cache.
        val genderId = gender ?: store.cache.currentSection()
        val request: md.s_2<RankingBookListModel> =
            network.api.listRankingBook(categoryId, rankId, genderId, page, size)
        val transformed = androidx.appcompat.app.c0_2.h(request)
        return i_2(transformed, FunctionConverter(6) { model: RankingBookListModel -> model.transform() })
    }

}
