package com.elritix.data.network.model

data class PaymentChannelsPayListModel(
    val paymentChannelList: List<PaymentChannelModel>,
    val productList: List<PurchaseProductModel>,
    val title: String,
    val defaultProductId: String
)
