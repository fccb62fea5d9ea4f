package com.elritix.data.network.model

data class UserVIPInfoDetailModel(
    val rechargeList: List<Recharge>,
    val isOpen: Boolean,
    val expiryTime: Long
) {
    data class Recharge(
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
}
