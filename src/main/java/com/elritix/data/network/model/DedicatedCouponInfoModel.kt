/*
 * A coupon tied to one book, and whether it was claimed.
 */
package com.elritix.data.network.model

data class DedicatedCouponInfoModel(val book: BookModel, val coupon: Coupon, val isClaimed: Boolean) {
    data class Coupon(val id: Int, val value: Int)
}
