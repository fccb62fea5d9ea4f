/*
 * Saves a newly created payment order to the local database and then records a sku in the cache.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentOrderModel
import app.entity.PaymentOrderEntity

class CreateOrderOnSuccess(
    private val repository: PurchaseDataRepository,
    private val orderType: Int,
    private val skuId: String
) : Function1<PaymentOrderModel, Unit> {
    override fun invoke(it: PaymentOrderModel) {
        // The stored row takes its skuId from the response's channelSkuId, and its channel is
        // channelId as a string, so a channelId of 3 is stored as "3".
        repository.store.database.holder.db.paymentOrderDao().insertOrder(
            PaymentOrderEntity(
                skuId = it.channelSkuId,
                id = it.orderIdForInvalidation,
                channel = it.channelId.toString(),
                orderType = orderType
            )
        )
        // This cache entry holds the constructor's skuId, not the channelSkuId written to the
        // database row above.
        repository.store.cache.putString("last_payment_order_id", skuId)
    }

}
