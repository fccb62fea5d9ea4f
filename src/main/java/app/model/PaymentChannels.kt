/*
 * Wraps a list of PaymentChannel values with one isDiscount flag shared by the whole list.
 */
package app.model

data class PaymentChannels (
    val channels: List<PaymentChannel>,
    val isDiscount: Boolean
)
