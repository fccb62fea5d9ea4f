package com.elritix.data.network.model

data class PurchaseWithBannerModel(
    val products: List<PurchaseProductModel>,
    val list: List<PurchaseProductModel>,
    val banner: Banner?
) {
    data class Banner(val id: Int, val image: String, val link: String)
}
