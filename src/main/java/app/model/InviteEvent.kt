/*
 * Holds code, msg and a nullable InviteEventData, so readers must null-check data.
 */
package app.model

data class InviteEvent(
    val code: Int,
    val msg: String,
    val data: InviteEventData?
)
