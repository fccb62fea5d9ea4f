/*
 * Wraps the list of FuelPackageCardDetail entries that make up a fuel package card set.
 */
package app.model

data class FuelPackageCard(
    val cards: List<FuelPackageCardDetail>
)
