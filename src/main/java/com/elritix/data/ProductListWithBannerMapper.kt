/*
 * Maps a product list response that may carry a banner; products are converted one by one, and a
 * null banner stays null instead of being converted.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseWithBannerModel
import model.PurchaseWithBanner
import mapper.toLinkBanner
import mapper.toPurchaseProduct

object ProductListWithBannerMapper : Function1<PurchaseWithBannerModel, PurchaseWithBanner> {
    override fun invoke(it: PurchaseWithBannerModel): PurchaseWithBanner {
        return PurchaseWithBanner(
            it.list.map { item -> item.toPurchaseProduct() },
            it.banner?.toLinkBanner()
        )
    }
}
