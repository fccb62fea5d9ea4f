package app.framework.common.ui.payment

import com.elritix.domain.model.PurchaseProduct

/**
 * A product as the payment lists show it: coins and bonus as text, price in cents.
 */
data class PaymentProduct(
    val id: String,
    val productId: String,
    val coin: String,
    val premium: String,
    val price: Int,
    val priceText: String
) {
    constructor(product: PurchaseProduct) : this(
        product.id, product.productId, product.coin.toString(), product.premium.toString(), product.priceFen, product.price
    )

    val priceFen get() = price
    val bonus get() = premium
}
