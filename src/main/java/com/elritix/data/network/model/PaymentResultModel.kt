package com.elritix.data.network.model

data class PaymentResultModel(
    val type: Int,
    val status: Int,
    val price: Double,
    val createTime: Long,
    val note: String,
    val count: Int,
    val skuId: String,
    val updateTime: Long,
    val orderId: String,
    val channel: String,
    val purchaseToken: String
)
