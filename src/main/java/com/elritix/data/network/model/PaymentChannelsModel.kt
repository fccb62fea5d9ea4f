package com.elritix.data.network.model

data class PaymentChannelsModel(
    val list: List<PaymentChannelModel>,
    val isDiscount: Boolean
)

data class PaymentChannelModel(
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
