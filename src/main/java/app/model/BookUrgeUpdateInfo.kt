/*
 * Immutable pair of integers, with value-based equality and copy() from the data class.
 */
package app.model

data class BookUrgeUpdateInfo(
    val number: Int,
    val userUrgeUpdateStatus: Int
)
