/*
 * RewardTopItem list plus rewardNum as an integer and fuzzyRewardNum as text.
 */
package app.model

data class RewardTopThree(
    val list: List<RewardTopItem>,
    val rewardNum: Int,
    val fuzzyRewardNum: String,
)
