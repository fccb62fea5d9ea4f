package app.model

/**
 * 购买详情
 */
data class PurchaseDetail(
    val orderFee: Float = 0f,
    val orderCoin: Int = 0,
    val orderPremium: Int = 0,
    val orderModify: Int = 0,
    val productName: String = "",
    val channelName: String = "",
    val currencyCode: String = ""
)
