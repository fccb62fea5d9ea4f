/*
 * Summary of a batch subscription over a chapter range, with count, prices and discount.
 */
package app.model

data class BatchSubscribeInfo(
  val startChapterTitle: String,
  val endChapterTitle: String,
  val count: Int,
  val price: Int,
  val discountPrice: Int,
  val dedicatedPremium: Int,
  val discount: Float,
  val discountText: String
)
