package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import io.reactivex.FlowableEmitter

class PaymentChannelsOnError(
    private val model: PaymentChannelsModel?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<PaymentChannelsModel>
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // Only fail when nothing was cached and a refresh was asked for; otherwise emit an empty list.
        if (model?.list.isNullOrEmpty() && refresh) {
            emitter.onError(it)
        } else {
            // A non-empty model is not emitted here; subscribers get an empty, non-discount list.
            emitter.onNext(PaymentChannelsModel(emptyList(), isDiscount = false))
            emitter.onComplete()
        }
    }

}
