package app.framework.common.ui.payment.dialog

import io.reactivex.functions.Action

// Remembers which payment channel was used for the given sku
class PaymentChannelRunnable(
    private val model: PaymentDialogViewModel,
    private val skuId: String,
    private val channel: String
) : Action {
    /**
     * The sku and channel are fixed at construction. Each run writes that same pair again.
     */
    override fun run() {
        model.repository.store.cache.putString("pay_channel_$skuId", channel)
    }
}
