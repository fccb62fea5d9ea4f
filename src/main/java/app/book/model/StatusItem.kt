/*
 * Status option pairing an integer statusId with a statusName string.
 */
package app.book.model

data class StatusItem(
    val statusId: Int,
    val statusName: String
)
