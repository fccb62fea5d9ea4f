package app.model

/**
 * total_reduction_coin : 200
 * total_reduction_chapter : 20
 * total : 2
 * discount_rank : []
 */
data class DiscountReductionInfo (
    val totalReductionCoin : Int = 0,
    val totalReductionChapter: Int = 0,
    val total : Int = 0,
    val discountRank: List<DiscountReductionInfoDetail> = emptyList()
)
