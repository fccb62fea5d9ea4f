/*
 * One sign entry: day count, premium amounts, status, date and ad-watching values.
 */
package app.model

data class WelfareSignItem(
    val signedDay: Int,
    val premium: Int,
    val finalPremium: Int,
    val status: String,
    val iconUrl: String,
    val inActivity: Boolean,
    val date: String,
    val watchedCheckInAd: Boolean,
    val watchedCheckInAdVouchers: Int
)
