/*
 * Immutable description of one charge offer, holding its price value, coin and premium amounts,
 * badge color and text, and currency code. It also keeps the original price, coin and premium
 * figures alongside the current ones.
 */
package app.model

data class RetainChargeInfo(
    val badgeColor:String,
    val badgeText:String,
    val coinNum:Int,
    val id:String,
    val name:String,
    val originalPrice:Int,
    val premium:String,
    val premiumNum:Int,
    val priceValue:Int,
    val prize:String,
    val currencyCode:String,
    val retainId:Int,
    val originalCoin:Int,
    val originalPremium:Int,
    val originalVipPremium:Int
)
