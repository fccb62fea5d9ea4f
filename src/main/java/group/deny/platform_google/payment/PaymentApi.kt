/*
 * Declares the payment operations the app calls, namely listener registration, purchase and
 * subscription queries, launching a purchase, consumption and product-detail observables, plus
 * callbacks for billing connection state and purchase updates.
 */
package group.deny.platform_google.payment

import androidx.fragment.app.Fragment

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

import callback.PaymentListener

import io.reactivex.internal.operators.observable.ObservableCreate

import java.util.ArrayList

/**
 * 支付接口
 */
interface PaymentApi {

    fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>)

    fun querySubscriptions()

    fun consumePurchase(token: String, skuId: String)

    fun onConnectionClosed()

    fun setListener(listener: PaymentListener?)

    fun launchPurchaseFlow(
        fragment: Fragment,
        skuId: String,
        productType: Int,
        orderId: String
    )

    fun onConnectionReady()

    fun queryInAppPurchases(needAck: Boolean)

    fun createProductObservable(productType: Int, skuList: ArrayList<*>?): ObservableCreate<Any>
}
