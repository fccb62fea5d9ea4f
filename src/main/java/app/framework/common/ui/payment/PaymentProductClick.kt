/*
 * Click payload for a chosen product; payType defaults to 1.
 */
package app.framework.common.ui.payment

data class PaymentProductClick(val product: PaymentProduct, val extra: String? = null, val payType: Int = 1)
