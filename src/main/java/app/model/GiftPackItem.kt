/*
 * Groups a gift pack entry's day, icon, count and prize identifiers.
 */
package app.model

data class GiftPackItem(
    val day: Int,
    val icon: String,
    val id: Int,
    val num: Int,
    val prizeId: Int
)
