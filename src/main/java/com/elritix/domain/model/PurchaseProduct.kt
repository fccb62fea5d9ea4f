package com.elritix.domain.model

data class PurchaseProduct(
    val id: String,
    val productId: String,
    val price: String,
    val priceFen: Int,
    val coin: Int,
    val premium: Int,
    val currency: String,
    val badgeText: String
)
