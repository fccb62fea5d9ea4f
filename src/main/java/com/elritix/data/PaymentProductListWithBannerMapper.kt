/*
 * Converts a PurchaseWithBannerModel into a ProductListWithBanner. Each product goes through
 * ModelMappers.toPurchaseProduct in order. The banner is converted only when present, so a missing
 * banner stays null instead of reaching the mapper.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseWithBannerModel
import mapper.ModelMappers
import model.ProductListWithBanner

// Maps the product list and its optional banner to the domain model.
internal object PaymentProductListWithBannerMapper : (PurchaseWithBannerModel) -> ProductListWithBanner {

    override fun invoke(it: PurchaseWithBannerModel): ProductListWithBanner {
        val products = it.products.map { product -> ModelMappers.toPurchaseProduct(product) }
        val banner = it.banner
        val linkBanner = if (banner != null) ModelMappers.toLinkBanner(banner) else null
        return ProductListWithBanner(products, linkBanner)
    }
}
