/*
 * Names a group that holds a list of DialogEvent values, compared by value.
 */
package app.model

data class DialogEventList(
    val name:String,
    val eventList: List<DialogEvent>
)
