/*
 * Immutable value holder pairing an integer count and discount with a descriptive string.
 */
package app.model

data class BatchSubscribeItem(
    val count: Int,
    val discount: Int,
    val discountDesc: String
)
