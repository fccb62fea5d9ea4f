/*
 * Holds one purchase's sku, token, order id and purchased flag.
 */
package model

data class PurchaseInfo(
    val isPurchased: Boolean,
    val skuId: String,
    val purchaseToken: String,
    val orderId: String
)
