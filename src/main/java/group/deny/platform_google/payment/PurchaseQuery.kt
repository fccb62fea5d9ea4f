package group.deny.platform_google.payment

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * Hands owned purchases of skuType to the payment as if just bought; with needAck false,
 * acknowledged ones are dropped first.
 */
class PurchaseQuery(
    private val skuType: String,
    private val payment: GooglePayment,
    private val needAck: Boolean
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        payment.onPurchasesUpdated(billingResult, if (needAck) purchases else purchases.filter { !it.isAcknowledged })
    }
}
