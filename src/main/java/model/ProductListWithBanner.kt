/*
 * Holds purchase products; banner may be null.
 */
package model

import app.model.Banner
import com.elritix.domain.model.PurchaseProduct

data class ProductListWithBanner(val products: List<PurchaseProduct>, val banner: Banner?)
