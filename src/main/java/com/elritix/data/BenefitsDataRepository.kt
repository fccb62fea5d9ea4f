/*
 * Implements the benefits repository over CoreStore's network API and local cache. Most methods
 * are one-shot Singles that pass the response through SingleErrorResolver and convert it with
 * ModelMapper or CouponCardMapper. Claiming and check-in calls also run a store filter step on
 * success. requestActOperation instead serves cached operations for each popPosition, filtered by
 * time window, and refreshes a stale cache in the background, using the same cacheTime expiry as
 * ActQuickFetcher.
 */
package com.elritix.data

import app.model.ActAllList
import app.model.ActOperationList
import app.model.Benefits as BenefitsInfo
import app.model.Message
import app.model.WelfareSign
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.elritix.data.network.request.WelfareReceiveModel
import io.reactivex.Flowable
import io.reactivex.Single
import mapper.ModelMapper
import repository.BenefitsRepository

class BenefitsDataRepository(val store: CoreStore) : BenefitsRepository {

    /**
     * Expiry age in milliseconds: 1000 × 60 × 30 = 1,800,000, i.e. 30 minutes.
     */
    val cacheTime = 1000L * 60L * 30L

    override fun listSign(): Single<WelfareSign> {
        return store.network.api.listWelfareSign()
            .compose(SingleErrorResolver())
            .map { ModelMapper.toWelfareSign(it) }
    }

    override fun requestActOperationAll(nextId: String): Single<ActAllList> {
        // Fetches one page of at most 10 items, located by nextId.
        return store.network.api.listActOperationAll(nextId = nextId, limit = 10)
            .compose(SingleErrorResolver())
            .map { ModelMapper.toActAll(it) }
    }

    override fun requestActOperation(popPosition: Int): Flowable<ActOperationList> {
        // The key includes popPosition, so each position gets its own flowable key, matching its
        // own cache entries below.
        return RxStore.createFlowable("act_operation:$popPosition") {
            val cache = store.cache
            val userId = store.getUserId()
            val (updated, cached) = with(cache) {
                val lang = language()
                // A missing or blank entry yields time 0 and an empty list, which forces the
                // refresh below and emits an empty list this time.
                val cacheModel = getString("$lang:$userId-$popPosition:act_operation", "")
                    .takeIf { it.isNotBlank() }
                    ?.let {
                        val time = getLong("$lang:$userId-$popPosition:act_operation_time")
                        val model = ActOperationListModelJsonAdapter(provider.moshi()).fromJson(it)
                            ?: ActOperationListModel()
                        return@let time to model
                    } ?: (0L to ActOperationListModel())
                return@with cacheModel
            }
            // Refresh the cached copy in the background once it has expired.
            if (updated + cacheTime < System.currentTimeMillis()) {
                // The refresh runs in the background and errors are ignored; saved data serves
                // later requests, while this emission still uses the old cached copy.
                store.network.api.actOperation(popPosition = popPosition)
                    .doOnSuccess { model ->
                        store.cache.saveActOperation(model, System.currentTimeMillis(), popPosition, store.getUserId())
                    }
                    .subscribe({ }, { })
            }
            // Times are in seconds; an item is kept only when now falls strictly between startTime
            // and endTime in milliseconds.
            val list = cached.list.filter { item ->
                item.startTime * 1000L < System.currentTimeMillis() &&
                    item.endTime * 1000L > System.currentTimeMillis()
            }

            ModelMapper.toActOperationList(cached.copy(list = list))
        }
    }

    override fun requestBenefits(id: Int): Single<Message> {
        // The single id goes out as a one-element array; doOnSuccess sits before compose, so the
        // store filter runs on every emitted response before SingleErrorResolver sees it.
        return store.network.api
            .welfareReceive(WelfareReceiveModel(ids = arrayListOf(id).toIntArray()))
            .doOnSuccess { store.claimBenefitFilter() }
            .compose(SingleErrorResolver())
            .map(CouponCardMapper)
    }

    override fun requestBenefits(ids: List<Int>): Single<Message> {
        // An empty list sends an empty ids array.
        return store.network.api
            .welfareReceive(WelfareReceiveModel(ids = ids.toIntArray()))
            .doOnSuccess { store.claimBenefitsFilter() }
            .compose(SingleErrorResolver())
            .map(CouponCardMapper)
    }

    override fun checkIn(amount: Int?): Single<Message> {
        // A null amount falls back to the stored check-in amount; gear is always sent as 0.
        val amountVal = amount ?: store.cache.checkInAmount()
        return store.network.api
            .welfareSignCycleReceive(amount = amountVal, gear = 0)
            .doOnSuccess { store.checkInFilter() }
            .compose(SingleErrorResolver())
            .map(CouponCardMapper)
    }

    override fun requestReuseBenefits(id: Int): Single<Message> {
        return store.network.api
            .welfareReuseReceive(WelfareReceiveModel(ids = arrayListOf(id).toIntArray()))
            .doOnSuccess { store.claimReuseBenefitsFilter() }
            .compose(SingleErrorResolver())
            .map(CouponCardMapper)
    }

    override fun finishReuseBenefits(id: Int): Single<Message> {
        // Here mapping comes before SingleErrorResolver, so the resolver works on Message values,
        // not raw responses.
        return store.network.api.welfareReuseFinish(id = id)
            .map(CouponCardMapper)
            .compose(SingleErrorResolver())
    }

    fun finishBenefits(): Single<Message> {
        return store.network.api.actFinishInternal(type = 17)
            .map(CouponCardMapper)
            .compose(SingleErrorResolver())
    }

    /**
     * Fetches operations for popPosition 17 straight from the network, without the cache or the
     * time-window filter used by requestActOperation.
     */
    fun requestSplashActOperation(): Single<ActOperationList> = store.network.api.actOperation(
        popPosition = 17
    ).compose(SingleErrorResolver())
        .map { ModelMapper.toActOperationList(it) }

    override fun listBenefitsNewReuse(): Single<BenefitsInfo> {
        return store.network.api.listBenefitsNewReuse()
            .compose(SingleErrorResolver())
            .map { ModelMapper.toBenefitsInfo(it) }
    }
}
