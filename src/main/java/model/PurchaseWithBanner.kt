/*
 * Same field types as ProductListWithBanner, under the names list and banner.
 */
package model

import app.model.Banner
import com.elritix.domain.model.PurchaseProduct

data class PurchaseWithBanner(val list: List<PurchaseProduct>, val banner: Banner?)
