package app.model

/**
 * Immutable pair of a reward string and a premium name.
 */
data class DailyRewards(
    val reward: String,
    val premiumName: String
)
