/*
 * Immutable description of one payment channel, held in the list inside PaymentChannels.
 */
package app.model

/**
 * None of the eleven fields has a default, so every constructor call supplies all of them.
 */
data class PaymentChannel(
    val badgeColor: String,
    val badgeText: String,
    val channelCode: String,
    val channelId: Int,
    val channelName: String,
    val channelScale: Int,
    val currencyCode: String,
    val paymentType: String,
    val paymentLogo: String,
    val countryCode: String,
    val opcId: Int
)
