/*
 * Handles a fresh payment channel response by caching the fetch time and the model as JSON, both
 * keyed by user id and mark, and then emitting the model once and completing the emitter.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsModelJsonAdapter
import io.reactivex.FlowableEmitter

class PaymentChannelsOnSuccess(
    private val repository: PurchaseDataRepository,
    private val mark: String,
    private val emitter: FlowableEmitter<PaymentChannelsModel>
) : Function1<PaymentChannelsModel, Unit> {
    override fun invoke(it: PaymentChannelsModel) {
        val cache = repository.store.cache
        val currentTimeMillis = System.currentTimeMillis()
        // The user id is turned into a string for both cache keys, so user 42 with mark "vip"
        // gives "payment_channel_42_vip".
        val userId = repository.store.getUserId().toString()
        // Cache the fetch time and the channels per user and mark before emitting them.
        cache.putLong(currentTimeMillis, "payment_channel_time_${userId}_$mark")
        cache.putString("payment_channel_${userId}_$mark", PaymentChannelsModelJsonAdapter(cache.provider.moshi()).toJson(it))
        // The model is emitted only after both cache writes have run.
        emitter.onNext(it)
        emitter.onComplete()

    }

}
