/*
 * After a Huawei completion succeeds, refreshes the store balance and then deletes this sku's
 * stored order under huaweiChannel, or under "huawei" when huaweiChannel is null.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel

class CompleteHuaWeiOnSuccess(
    private val repository: PurchaseDataRepository,
    private val sku: String,
    private val huaweiChannel: String?
) : Function1<PaymentResultModel, Unit> {
    override fun invoke(model: PaymentResultModel) {
        repository.store.refreshBalance()
        repository.store.database.holder.db.paymentOrderDao().deleteOrder(sku, huaweiChannel ?: "huawei")
    }

}
