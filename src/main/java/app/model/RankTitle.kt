/*
 * Holds a rank's Int id, its name and a deepLink string, all immutable.
 */
package app.model

data class RankTitle(
    val rankId: Int,
    val rankName: String,
    val deepLink: String
)
