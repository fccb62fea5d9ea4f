/*
 * Month card offers in two lists: full product entries and shorter card entries with remaining
 * days.
 */
package com.elritix.data.network.model

data class MonthCardProductModel(
    val monthlyCardList: List<MonthlyCard>,
    val cardList: List<Card>
) {
    /**
     * A card product with price, fee, coins, days, colors and a badge; here expired is an Int,
     * while expiryTime and currentTime are Longs.
     */
    data class MonthlyCard(
        val id: String,
        val mark: String,
        val currency: String,
        val orderType: Int,
        val cardType: Int,
        val price: Float,
        val orderFee: Float,
        val coin: Int,
        val premium: Int,
        val receivePremium: Int,
        val days: Int,
        val title: String,
        val titleBackgroundColor: String,
        val titleFontColor: String,
        val envelopeColor: String,
        val expired: Int,
        val status: String,
        val activityText: String,
        val dailyReceivePaypal: Int,
        val isActivity: Boolean,
        val expiryTime: Long,
        val currentTime: Long,
        val dailyReceive: Int,
        val buyUrl: String,
        val badgeText: String,
        val badgeColor: String
    )

    /**
     * A shorter card entry; unlike MonthlyCard, its expired is a Long and its id comes as
     * productId.
     */
    data class Card(
        val dailyReceive: Int,
        val productId: String,
        val expired: Long,
        val cardType: Int,
        val title: String,
        val desc: String,
        val status: String,
        val remainDays: Int
    )
}
