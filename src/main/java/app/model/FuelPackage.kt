/*
 * Immutable record of a fuel package's expiry, description, daily receive value and status.
 */
package app.model

data class FuelPackage(
    val expired: Int,
    val desc: String,
    val dailyReceive: Int,
    val status: String
)
