/*
 * Handles the store's product-details reply for one pending purchase. A good reply caches the
 * details under the sku and starts the purchase flow; any other reply reports an error result.
 */
package group.deny.ad.admob

import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GooglePayment
import model.PaymentResult

/**
 * Continues a purchase flow once its product details arrive; a sku the store doesn't know ends it
 * with an error.
 */
class PurchaseFlowCallback(
    private val orderId: String,
    private val payment: GooglePayment,
    private val fragment: Fragment,
    private val skuId: String
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        val details = productDetailsList.firstOrNull { it.productId == skuId }
        // Code 0 is the billing library's OK. A sku absent from a reply with code 0 still reports
        // UNKNOWN_ERROR, with the message "gp_0".
        if (billingResult.responseCode != 0 || details == null) {
            payment.listener?.onPaymentResult(PaymentResult(ActionStatus.UNKNOWN_ERROR, skuId, "gp_" + billingResult.responseCode))
            return
        }
        payment.productDetailsCache[skuId] = details
        // Subscription products ("subs") launch with type 2 and all others with 1.
        payment.launchPurchaseFlow(fragment, skuId, if (details.productType == "subs") 2 else 1, orderId)
    }
}
