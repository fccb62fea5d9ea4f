/*
 * Completes Google Play or Huawei purchases for a PaymentResult; only the Huawei form takes gift.
 */
package repository

import app.model.PaymentResult
import io.reactivex.Single

interface PurchaseRepository {
    fun completeGooglePlay(packageName: String, sku: String, purchaseToken: String, country: String?, vipToken: String?): Single<PaymentResult>

    fun completeHuaWei(packageName: String, sku: String, purchaseToken: String, country: String?, vipToken: String?, gift: String?): Single<PaymentResult>

    /**
     * Returns the token directly, not through a Single.
     */
    fun findPurchaseToken(skuId: String, channel: String): String
}
