package model

// The same classes under the names this package gives them.
typealias EndPageBook = app.model.EndPageBook
typealias EndPageChapterContent = app.model.EndPageChapterContent
typealias DedicatedCouponInfo = com.elritix.data.network.model.DedicatedCouponInfoModel
typealias Coupon = com.elritix.data.network.model.DedicatedCouponInfoModel.Coupon
