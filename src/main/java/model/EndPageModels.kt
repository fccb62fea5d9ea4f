package model

// The same classes under the names this package gives them.
typealias EndPageBook = app.model.EndPageBook
typealias EndPageChapterContent = app.model.EndPageChapterContent
typealias Coupon = com.elritix.data.network.model.DedicatedCouponInfoModel.Coupon

/** The end page's coupon for a book: the book (its cover's url), the coupon and whether it was claimed. */
data class DedicatedCouponInfo(val book: Book, val coupon: Coupon, val isClaimed: Boolean) {
    data class Book(val id: Int, val name: String, val cover: Cover)
    data class Cover(val url: String)
}
