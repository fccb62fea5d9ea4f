/*
 * Immutable record of one recharge option, the element type of UserVIPInfoDetail.rechargeList.
 */
package app.model

/**
 * Price fields are strings while saveMoney and effectiveDays are integers; all fifteen fields lack
 * defaults.
 */
data class UserVIPRecharge(
    val id: String,
    val title: String,
    val desc: String,
    val priceDesc: String,
    val firstMonthPrice: String,
    val isFirstMonth: Boolean,
    val isOpen: Boolean,
    val badgeText: String,
    val badgeColor: String,
    val price: String,
    val currency: String,
    val saveMoney: Int,
    val effectiveDays: Int,
    val originPrice: String,
    val orderSubjectNum: String
)
