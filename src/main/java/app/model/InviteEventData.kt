/*
 * Immutable event details: a numeric id plus name, description and image strings.
 */
package app.model

data class InviteEventData (
    val eventId: Int,
    val eventName: String,
    val eventDesc: String,
    val eventImg: String
)
