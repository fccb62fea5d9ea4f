/*
 * Immutable record of three integers: an event id, a prize id and a prize value.
 */
package app.model

data class DedicatedEvent(
    val eventId: Int,
    val prizeId: Int,
    val prizeValue: Int
)
