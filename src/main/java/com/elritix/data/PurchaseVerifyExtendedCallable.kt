/*
 * Like PurchaseVerifyCallable but also sends extraData, through verifyPurchaseExtended, whose
 * arguments put the saved user id before developerPayload.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import java.util.concurrent.Callable

class PurchaseVerifyExtendedCallable(val store: PurchaseDataRepository, val packageName: String, val sku: String, val purchaseToken: String, val developerPayload: String?, val signature: String?, val extraData: String?) : Callable<PaymentResultModel> {
    override fun call(): PaymentResultModel {
        val coreStore = store.store
        val savedUserId = coreStore.cache.getSavedUserId()
        return coreStore.network.verifyPurchaseExtended(packageName, sku, purchaseToken, savedUserId, developerPayload, signature, extraData)
    }
}
