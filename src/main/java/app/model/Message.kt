/*
 * The code and desc fields are required, while message defaults to an empty string when it is
 * omitted.
 */
package app.model

data class Message(
    val code:Int,
    val desc:String,
    val message:String = ""
)
