/*
 * Converts a pay list response into PaymentChannelsPayList. Each payment channel and each product
 * goes through the shared extension converters, while title and defaultProductId are copied as
 * they are.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsPayListModel
import model.PaymentChannelsPayList
import mapper.toPaymentChannel
import mapper.toPurchaseProduct

object PaymentChannelsPayListMapper : Function1<PaymentChannelsPayListModel, PaymentChannelsPayList> {
    override fun invoke(it: PaymentChannelsPayListModel): PaymentChannelsPayList {
        return PaymentChannelsPayList(
            channels = it.paymentChannelList.map { item -> item.toPaymentChannel() },
            products = it.productList.map { item -> item.toPurchaseProduct() },
            title = it.title,
            defaultProductId = it.defaultProductId
        )
    }
}
