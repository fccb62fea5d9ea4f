package group.deny.ad.core

import com.google.android.play.core.assetpacks.d2_2

/**
 * Ads configuration and rewards over the ads store.
 */
class AdsDataRepository(val store: d2_2)
