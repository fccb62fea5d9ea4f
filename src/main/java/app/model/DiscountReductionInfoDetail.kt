/*
 * Pairs a reductionCoin amount with a date, both stored as Int.
 */
package app.model

data class DiscountReductionInfoDetail(val reductionCoin: Int, val date: Int)
