/*
 * Immutable record of a code, two texts, coin and premium counts, and order data.
 */
package app.model

data class PaymentMessage(
    val code: Int,
    val desc: String,
    val message: String,
    val coin: Int,
    val premium: Int,
    val orderType: Int,
    val orderPrice: String,
)
