package group.deny.platform_google.payment

import androidx.fragment.app.Fragment

import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzm

import callback.PaymentListener

import model.ConsumeResult
import app.model.PaymentResult
import model.PurchaseInfo

import group.deny.platform_api.payment.model.ActionStatus
import group.deny.ad.admob.PurchaseFlowCallback

import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList

import w2.b_2
import w2.c_2
import w2.f_2
import w2.g_2
import w2.h_2
import w2.j_2
import w2.n_2

/**
 * Google支付处理类
 */
class GooglePayment(billingClient: c_2) : PaymentApi, h_2 {
    /**
     * Declared as b_2 but built from a c_2; the query methods cast it back to c_2, so the
     * constructor argument must stay a c_2.
     */
    val billingClient: b_2 = billingClient

    val productDetailsCache = mutableMapOf<String, j_2>()

    init {
        PublishSubject.create<Any>()
    }

    @JvmField
    var listener: PaymentListener? = null

    val skuIdByToken = mutableMapOf<String, String>()

    override fun setListener(listener: PaymentListener?) {
        this.listener = listener
    }

    override fun onPurchasesUpdated(billingResult: f_2, purchases: List<Purchase>) {
        purchases.toString()
        when (billingResult.a) {
            0 -> {
                if (purchases.isEmpty()) {
                    listener?.apply { onNoPendingPurchase() }
                } else {
                    // 只处理第一笔购买
                    for (purchase in purchases) {
                        // Only purchase state 1 that is not yet acknowledged counts as pending. A
                        // missing "acknowledged" key defaults to true, so such purchases are
                        // skipped.
                        if (purchase.purchaseState == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                            val skuId = purchase.products[0]
                            val purchaseToken = purchase.purchaseToken
                            // Falls back to an empty string when there are no account identifiers
                            // or the field is null.
                            val orderId = purchase.accountIdentifiers?.c as String? ?: ""
                            // Both branches return, so only the first purchase in the list decides
                            // the result. Later entries are never examined.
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

            // For non-success codes, the reported sku is the first product of the first purchase,
            // or "" when the list is empty.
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
                // The raw code is kept with a "gp_" prefix, so code 3 reports originalError
                // "gp_3". Unlisted codes are handled the same way below.
                listener?.apply {
                    if (purchases.isEmpty()) {
                        this.onPaymentResult(PaymentResult(ActionStatus.UNKNOWN_ERROR, "", originalError = "gp_" + billingResult.a))
                    } else {
                        this.onPaymentResult(
                            PaymentResult(
                                ActionStatus.UNKNOWN_ERROR,
                                purchases[0].products[0],
                                originalError = "gp_" + billingResult.a
                            )
                        )
                    }
                }
            }

            else -> {
                listener?.apply {
                    if (purchases.isEmpty()) {
                        this.onPaymentResult(PaymentResult(ActionStatus.UNKNOWN_ERROR, "", originalError = "gp_" + billingResult.a))
                    } else {
                        this.onPaymentResult(
                            PaymentResult(
                                ActionStatus.UNKNOWN_ERROR,
                                purchases[0].products[0],
                                originalError = "gp_" + billingResult.a
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Subscription queries always pass false for needAck. In-app queries pass the caller's flag.
     */
    override fun querySubscriptions() {
        (billingClient as c_2).k("subs", PurchaseQuery("subs", this, false))
    }

    /**
     * 消耗(Consume)
     * @param purchaseToken 购买成功后的商品的购买权杖
     * */
    override fun consumePurchase(purchaseToken: String, skuId: String) {
        // The token is remembered so the consume callback c can report the matching skuId.
        // Consuming the same token again overwrites the mapping.
        skuIdByToken += purchaseToken to skuId
        g_2.a_2()
        val params = g_2()
            .also { it.a = purchaseToken }
        billingClient.a(
            params,
            this
        )
    }

    override fun c(billingResult: f_2, purchaseToken: String) {
        // A token not registered through consumePurchase produces no callback at all, whether the
        // consume succeeded or failed.
        if (billingResult.a == 0) {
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
        // On a cache miss, product details are queried first and PurchaseFlowCallback continues
        // the flow. On a hit, the flow launches directly.
        val skuDetail = productDetailsCache[skuId]
        if (skuDetail == null) {
            val productList = listOf(
                n_2.b_2
                    .a_2()
                    .also {
                        it.a = skuId
                        // Only productType 2 is a subscription; every other value queries as
                        // "inapp".
                        it.b = if (productType == 2) "subs" else "inapp"
                    }
                    .a()
            )
            n_2.a_2()
                .also { it.a(productList) }
                .let { params ->
                    billingClient.c(n_2(params), PurchaseFlowCallback(orderId, this, fragment, skuId))
                }
        } else {
            val productDetailsParams = w2.e_2
                .b_2
                .a_2()
                .also {
                    it.a = skuDetail
                    // The offer token is taken only when skuDetail.a() is non-null. The check
                    // below enforces that it was set.
                    if (skuDetail.a() != null) {
                        it.b = skuDetail.a().d
                    }
                    zzm.zzc(it.a, "ProductDetails is required for constructing ProductDetailsParams.")
                    zzm.zzc(it.b, "offerToken is required for constructing ProductDetailsParams.")
                }
                .let { w2.e_2.b_2(it) }
            val billingFlowParams = w2.e_2
                .a_2()
                .also {
                    it.b = ArrayList(listOf(productDetailsParams))
                    // The caller's orderId travels with the billing flow parameters.
                    it.a = orderId
                }
                .a()
            // 弹出对话框（向用户提示购买）
            billingClient.b(fragment.requireActivity(), billingFlowParams)
        }
    }

    override fun createProductObservable(productType: Int, skuList: ArrayList<*>?): ObservableCreate<Any> {
        return ObservableCreate(ProductDetailsSource(skuList, this, productType))
    }

    override fun queryInAppPurchases(needAck: Boolean) {
        val skuType = "inapp"
        (billingClient as c_2).k(skuType, PurchaseQuery(skuType, this, needAck))
    }
}
