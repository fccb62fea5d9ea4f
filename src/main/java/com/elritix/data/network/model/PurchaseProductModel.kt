package com.elritix.data.network.model

data class PurchaseProductModel(
    val id: String,
    val productId: String,
    val price: String,
    val priceFen: Int,
    val coin: Int,
    val premium: Int,
    val currency: String,
    val badgeText: String
)
