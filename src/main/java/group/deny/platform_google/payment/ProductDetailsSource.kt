/*
 * Wraps one asynchronous Play Billing product-details query as an Observable: subscribe builds the
 * query, the payment's billing client answers, and the emitter gets either an error or one list
 * followed by completion.
 */
package group.deny.platform_google.payment

import com.android.billingclient.api.QueryProductDetailsParams
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits the product details found for skuList once, caching each in the payment.
 */
class ProductDetailsSource(
    private val skuList: ArrayList<*>?,
    private val payment: GooglePayment,
    private val productType: Int
) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Type 2 asks for subscriptions; any other value, e.g. 1, asks for one-time products.
        val type = if (productType == 2) "subs" else "inapp"
        val products = skuList.orEmpty().map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it.toString()).setProductType(type).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        payment.billingClient.queryProductDetailsAsync(params) { result, list ->
            if (result.responseCode != 0) {
                // Any non-OK code, e.g. 7, fails with message gp_7 and emits no list.
                emitter.onError(IllegalStateException("gp_" + result.responseCode))
                return@queryProductDetailsAsync
            }
            list.forEach { payment.productDetailsCache[it.productId] = it }
            emitter.onNext(list)
            emitter.onComplete()
        }
    }
}
