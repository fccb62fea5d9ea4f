/*
 * Immutable record of coin and chapter reductions for a user, site and date.
 */
package app.model

data class DiscountRank (
    val reductionCoin: Int,
    val reductionChapter: Int,
    val date: String,
    val userId: Int,
    val siteId: Int,
    val userNick: String
)
