// Stand-in for Google Play Billing (not on Maven Central): sells the backend seed's products, unpaid unless a test sets a purchase through FakeBilling.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lemonovel.backend.State

class BillingResult(val responseCode: Int, val debugMessage: String = "")

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

class AccountIdentifiers(val obfuscatedAccountId: String?)

class Purchase internal constructor(
    val products: List<String>,
    val purchaseToken: String,
    val purchaseState: Int,
    val isAcknowledged: Boolean,
    val accountIdentifiers: AccountIdentifiers?,
    internal val productType: String
)

class ProductDetails internal constructor(val productId: String, val productType: String) {
    internal val offerToken: String? = if (productType == "subs") null else "offer:$productId"
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token: String? = null
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        fun build() = ConsumeParams(checkNotNull(token) { "Purchase token must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryProductDetailsParams private constructor(internal val productList: List<Product>) {
    class Product private constructor(internal val productId: String, internal val productType: String) {
        class Builder internal constructor() {
            private var id: String? = null
            private var type: String? = null
            fun setProductId(productId: String) = apply { id = productId }
            fun setProductType(productType: String) = apply { type = productType }
            fun build() = Product(checkNotNull(id) { "Product id must be provided." }, checkNotNull(type) { "Product type must be provided." })
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var list: List<Product> = emptyList()
        fun setProductList(productList: List<Product>) = apply { list = productList }
        fun build() = QueryProductDetailsParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(
    internal val productDetailsParamsList: List<ProductDetailsParams>,
    internal val obfuscatedAccountId: String?
) {
    class ProductDetailsParams private constructor(internal val productDetails: ProductDetails) {
        class Builder internal constructor() {
            private var details: ProductDetails? = null
            private var offerToken: String? = null
            fun setProductDetails(productDetails: ProductDetails) = apply {
                details = productDetails
                productDetails.offerToken?.let { offerToken = it }
            }

            fun build(): ProductDetailsParams {
                val details = checkNotNull(details) { "ProductDetails is required for constructing ProductDetailsParams." }
                checkNotNull(offerToken) { "offerToken is required for constructing ProductDetailsParams." }
                return ProductDetailsParams(details)
            }
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var list: List<ProductDetailsParams> = emptyList()
        private var accountId: String? = null
        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams>) =
            apply { list = productDetailsParamsList }

        fun setObfuscatedAccountId(obfuscatedAccountId: String) = apply { accountId = obfuscatedAccountId }
        fun build() = BillingFlowParams(list, accountId)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/**
 * The store's products, which queries find: from the start those that the backend stand-in's seed sells. Test
 * hooks: the products, the purchase the next billing flow makes, the purchases owned.
 */
object FakeBilling {
    @JvmField
    val products = mutableListOf<ProductDetails>()

    private fun sellSeedProducts() {
        State.load().products.mapTo(products) { ProductDetails(it["productId"] as String, "inapp") }
    }

    init {
        sellSeedProducts()
    }

    @JvmField
    val owned = mutableListOf<Purchase>()

    internal var nextPurchaseToken: String? = null

    /** The next launchBillingFlow buys its product with this token (one flow only); null makes it cancel. */
    @JvmStatic
    fun setNextPurchase(purchaseToken: String?) {
        nextPurchaseToken = purchaseToken
    }

    /** Back to the start: the seed's products, nothing owned, no purchase set. */
    @JvmStatic
    fun reset() {
        products.clear()
        sellSeedProducts()
        owned.clear()
        nextPurchaseToken = null
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val ok get() = BillingResult(BillingResponseCode.OK)

    var isReady = false
        private set

    /**
     * Setup always succeeds here, posting OK on the main looper, and onBillingServiceDisconnected
     * is never called; the library can report setup failures and disconnects.
     */
    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        handler.post { listener.onBillingSetupFinished(ok) }
    }

    fun endConnection() {
        isReady = false
    }

    /**
     * No purchase screen is shown and the activity is ignored, unlike the library. The outcome
     * comes from FakeBilling.nextPurchaseToken: null gives USER_CANCELED, and otherwise the
     * purchase is PURCHASED and unacknowledged.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val details = params.productDetailsParamsList.first().productDetails
        val token = FakeBilling.nextPurchaseToken
        FakeBilling.nextPurchaseToken = null
        val purchase = token?.let {
            Purchase(listOf(details.productId), it, 1, false, AccountIdentifiers(params.obfuscatedAccountId), details.productType)
        }
        if (purchase == null) {
            handler.post { listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null) }
        } else {
            FakeBilling.owned += purchase
            handler.post { listener?.onPurchasesUpdated(ok, listOf(purchase)) }
        }
        return ok
    }

    fun consumeAsync(consumeParams: ConsumeParams, listener: ConsumeResponseListener) {
        val consumed = FakeBilling.owned.removeAll { it.purchaseToken == consumeParams.purchaseToken }
        val result = BillingResult(if (consumed) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED)
        handler.post { listener.onConsumeResponse(result, consumeParams.purchaseToken) }
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val found = FakeBilling.products.filter { d ->
            params.productList.any { it.productId == d.productId && it.productType == d.productType }
        }
        handler.post { listener.onProductDetailsResponse(ok, found) }
    }

    fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        val found = FakeBilling.owned.filter { it.productType == skuType }
        handler.post { listener.onQueryPurchasesResponse(ok, found) }
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}
