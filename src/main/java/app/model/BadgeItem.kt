/*
 * Immutable badge state: a show flag, message text, a multiparty flag and an unread count.
 */
package app.model

data class BadgeItem(
    val show: Boolean,
    val message: String,
    val multiparty: Boolean,
    val unreadNum: Int
)
