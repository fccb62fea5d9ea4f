package com.elritix.data.network.model

data class PaymentOrderModel(
    val orderIdForInvalidation: String,
    val currencySymbol: String,
    val currencyCode: String,
    val channelSkuId: String,
    val channelId: Int,
    val platformId: Int,
    val packageName: String,
    val packageId: Int,
    val productType: Int,
    val productId: String
)
