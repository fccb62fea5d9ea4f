/*
 * Runs the same cleanup as CompleteGooglePlayOnSuccess: once the newer subscription completion
 * succeeds, it deletes this sku's stored order under "googleplay", ignoring the model.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

class CompleteGooglePlaySubscriptionNewOnSuccess(
    private val repository: PurchaseDataRepository,
    private val sku: String
) : Function1<PaymentResultModel, Unit> {
    override fun invoke(model: PaymentResultModel) {
        repository.store.database.holder.db.paymentOrderDao().deleteOrder(sku, "googleplay")
    }

}
