/*
 * Builds PaymentChannels from the network model by converting each channel with toPaymentChannel,
 * keeping list order, and copying isDiscount unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import model.PaymentChannels
import mapper.toPaymentChannel

object PaymentChannelsMapper : Function1<PaymentChannelsModel, PaymentChannels> {
    override fun invoke(it: PaymentChannelsModel): PaymentChannels {
        return PaymentChannels(
            channels = it.list.map { item -> item.toPaymentChannel() },
            isDiscount = it.isDiscount
        )
    }
}
