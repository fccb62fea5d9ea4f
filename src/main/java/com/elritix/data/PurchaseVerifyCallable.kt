/*
 * When called, reads the saved user id from the cache of the repository's CoreStore and passes it
 * with the purchase fields to the network's verifyPurchase.
 */
package com.elritix.data

import com.elritix.data.network.model.PaymentResultModel
import java.util.concurrent.Callable

class PurchaseVerifyCallable(val store: PurchaseDataRepository, val packageName: String, val sku: String, val purchaseToken: String, val developerPayload: String?, val signature: String?) : Callable<PaymentResultModel> {
    override fun call(): PaymentResultModel {
        val coreStore = store.store
        val savedUserId = coreStore.cache.getSavedUserId()
        return coreStore.network.verifyPurchase(packageName, sku, purchaseToken, developerPayload, savedUserId, signature)
    }
}
