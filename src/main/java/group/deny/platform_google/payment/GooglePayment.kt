/*
 * Bridges the Play Billing client to the app's PaymentListener: it starts purchase flows, queries
 * owned purchases and product details, consumes purchases, and turns billing callbacks into
 * PaymentResult and ConsumeResult objects. A purchase begins in launchPurchaseFlow, which either
 * launches the billing dialog from cached ProductDetails or first queries them through
 * PurchaseFlowCallback; the outcome then arrives in onPurchasesUpdated. Consumption stores the
 * token-to-product mapping in skuIdByToken before calling consumeAsync, so that onConsumeResponse
 * can name the product. Nothing is reported until setListener has supplied a listener, because
 * every callback goes through the nullable listener field.
 */
package group.deny.platform_google.payment

import androidx.fragment.app.Fragment

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams

import callback.PaymentListener

import model.ConsumeResult
import model.PaymentResult
import model.PurchaseInfo

import group.deny.platform_api.payment.model.ActionStatus
import group.deny.ad.admob.PurchaseFlowCallback

import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList

/**
 * Google支付处理类
 */
class GooglePayment(billingClient: BillingClient) : PaymentApi, ConsumeResponseListener {
    val billingClient: BillingClient = billingClient

    /**
     * ProductDetails keyed by product id; launchPurchaseFlow opens the billing dialog directly
     * only on a hit here, otherwise it queries details first.
     */
    val productDetailsCache = mutableMapOf<String, ProductDetails>()

    init {
        PublishSubject.create<Any>()
    }

    @JvmField
    var listener: PaymentListener? = null

    /**
     * Maps purchase tokens to product ids; consumePurchase fills it and onConsumeResponse reads
     * it, because that callback carries only the token.
     */
    val skuIdByToken = mutableMapOf<String, String>()

    override fun setListener(listener: PaymentListener?) {
        this.listener = listener
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>) {
        purchases.toString()
        // Response codes map to ActionStatus: 0 is handled per purchase, 1 becomes USER_CANCEL, 7
        // PRODUCT_OWNED and every other code UNKNOWN_ERROR with originalError "gp_" plus the code,
        // e.g. 3 gives "gp_3". For non-zero codes the reported product is the first product of the
        // first purchase, or "" when the list is empty.
        when (billingResult.responseCode) {
            0 -> {
                if (purchases.isEmpty()) {
                    listener?.apply { onNoPendingPurchase() }
                } else {
                    // 只处理第一笔购买
                    for (purchase in purchases) {
                        // Only the first purchase is inspected: purchaseState 1 and not yet
                        // acknowledged yields SUCCESS; any other first purchase yields
                        // onNoPendingPurchase, even if a later one would qualify.
                        if (purchase.purchaseState == 1 && !purchase.isAcknowledged) {
                            val skuId = purchase.products[0]
                            val purchaseToken = purchase.purchaseToken
                            val orderId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
                            val payload = PurchaseInfo(true, skuId, purchaseToken, orderId)
                            listener?.apply {
                                this.onPaymentResult(PaymentResult(ActionStatus.SUCCESS, purchase.products[0], info = payload))
                            }
                            return
                        }
                        purchase.toString()
                        listener?.apply {
                            onNoPendingPurchase()
                        }
                        return
                    }
                }
            }

            1 -> {
                listener?.apply {
                    if (purchases.isEmpty()) {
                        this.onPaymentResult(PaymentResult(ActionStatus.USER_CANCEL, ""))
                    } else {
                        this.onPaymentResult(PaymentResult(ActionStatus.USER_CANCEL, purchases[0].products[0]))
                    }
                }
            }

            7 -> {
                listener?.apply {
                    if (purchases.isEmpty()) {
                        this.onPaymentResult(PaymentResult(ActionStatus.PRODUCT_OWNED, ""))
                    } else {
                        this.onPaymentResult(PaymentResult(ActionStatus.PRODUCT_OWNED, purchases[0].products[0]))
                    }
                }
            }

            -2,
            -1,
            2,
            3 -> {
                listener?.apply {
                    if (purchases.isEmpty()) {
                        this.onPaymentResult(PaymentResult(ActionStatus.UNKNOWN_ERROR, "", originalError = "gp_" + billingResult.responseCode))
                    } else {
                        this.onPaymentResult(
                            PaymentResult(
                                ActionStatus.UNKNOWN_ERROR,
                                purchases[0].products[0],
                                originalError = "gp_" + billingResult.responseCode
                            )
                        )
                    }
                }
            }

            else -> {
                // Same report as the listed codes above, so an unlisted code such as 6 still
                // yields UNKNOWN_ERROR with "gp_6".
                listener?.apply {
                    if (purchases.isEmpty()) {
                        this.onPaymentResult(PaymentResult(ActionStatus.UNKNOWN_ERROR, "", originalError = "gp_" + billingResult.responseCode))
                    } else {
                        this.onPaymentResult(
                            PaymentResult(
                                ActionStatus.UNKNOWN_ERROR,
                                purchases[0].products[0],
                                originalError = "gp_" + billingResult.responseCode
                            )
                        )
                    }
                }
            }
        }
    }

    override fun querySubscriptions() {
        // Subscription purchases go to PurchaseQuery with needAck fixed to false, whereas
        // queryInAppPurchases passes the caller's flag through.
        billingClient.queryPurchasesAsync("subs", PurchaseQuery("subs", this, false))
    }

    /**
     * 消耗(Consume)
     * @param purchaseToken 购买成功后的商品的购买权杖
     * */
    override fun consumePurchase(purchaseToken: String, skuId: String) {
        // Recorded before consumeAsync so the mapping exists when onConsumeResponse fires;
        // consuming the same token again overwrites its entry.
        skuIdByToken += purchaseToken to skuId
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        billingClient.consumeAsync(
            params,
            this
        )
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        // Code 0 reports SUCCESS and any other code UNKNOWN_ERROR; a token missing from
        // skuIdByToken produces no callback at all.
        if (billingResult.responseCode == 0) {
            skuIdByToken[purchaseToken]?.let { skuId ->
                listener?.apply {
                    this.onConsumeResult(ConsumeResult(ActionStatus.SUCCESS, skuId))
                }
            }
        } else {
            skuIdByToken[purchaseToken]?.let { skuId ->
                listener?.apply {
                    this.onConsumeResult(ConsumeResult(ActionStatus.UNKNOWN_ERROR, skuId))
                }
            }
        }
    }

    override fun onConnectionClosed() {

    }

    override fun onConnectionReady() {

    }

    override fun launchPurchaseFlow(fragment: Fragment, skuId: String, productType: Int, orderId: String) {
        val skuDetail = productDetailsCache[skuId]
        // On a cache miss nothing is launched here; PurchaseFlowCallback receives the orderId,
        // fragment and product id with this object. productType 2 queries as "subs" and any other
        // value as "inapp", e.g. 1 gives "inapp".
        if (skuDetail == null) {
            val productList = listOf(
                QueryProductDetailsParams.Product
                    .newBuilder()
                    .setProductId(skuId)
                    .setProductType(if (productType == 2) "subs" else "inapp")
                    .build()
            )
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
                .let { params ->
                    billingClient.queryProductDetailsAsync(params, PurchaseFlowCallback(orderId, this, fragment, skuId))
                }
        } else {
            // setProductDetails takes the one-time offer's token; build() requires both to be set,
            // so a subscription without an offer token throws here.
            val productDetailsParams = BillingFlowParams.ProductDetailsParams
                .newBuilder()
                .setProductDetails(skuDetail)
                .build()
            val billingFlowParams = BillingFlowParams
                .newBuilder()
                .setProductDetailsParamsList(ArrayList(listOf(productDetailsParams)))
                .setObfuscatedAccountId(orderId)
                .build()
            // 弹出对话框（向用户提示购买）
            billingClient.launchBillingFlow(fragment.requireActivity(), billingFlowParams)
        }
    }

    override fun createProductObservable(productType: Int, skuList: ArrayList<*>?): ObservableCreate<Any> {
        // ObservableCreate calls ProductDetailsSource's subscribe anew for each subscriber; a null
        // skuList is handed over unchanged.
        return ObservableCreate(ProductDetailsSource(skuList, this, productType))
    }

    override fun queryInAppPurchases(needAck: Boolean) {
        val skuType = "inapp"
        billingClient.queryPurchasesAsync(skuType, PurchaseQuery(skuType, this, needAck))
    }
}
