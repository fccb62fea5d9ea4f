/*
 * Holds one event record as an immutable value whose equality compares all ten fields.
 */
package app.model

data  class  ActAll (
    val eventId : Int,
    val eventName: String,
    val eventDesc: String,
    val activeTime: Long,
    val expiryTime: Long,
    val eventStatus: Int,
    val fireStatus: Int,
    val url : String,
    val isNeedLogin : Boolean,
    val image : String
        )
