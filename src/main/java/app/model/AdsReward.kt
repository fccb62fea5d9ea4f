/*
 * Holds one integer reward amount as an immutable value.
 */
package app.model

data class AdsReward(val reward: Int)
