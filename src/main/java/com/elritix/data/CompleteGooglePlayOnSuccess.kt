/*
 * After a Google Play completion succeeds, deletes the locally stored payment order for this sku
 * under the "googleplay" channel; the response model is never read.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

class CompleteGooglePlayOnSuccess(
    private val repository: PurchaseDataRepository,
    private val sku: String
) : Function1<PaymentResultModel, Unit> {
    override fun invoke(model: PaymentResultModel) {
        repository.store.database.holder.db.paymentOrderDao().deleteOrder(sku, "googleplay")
    }

}
