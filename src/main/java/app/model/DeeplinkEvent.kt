/*
 * Immutable record for a deeplink event: image, name, type, event id and receive status.
 */
package app.model

data class DeeplinkEvent(
    val eventImage: String,
    val eventName: String,
    val eventType: Int,
    val ndlEventId: Int,
    val receiveStatus: Int
)
