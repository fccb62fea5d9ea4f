/*
 * Every field has a default, so this value can be built with no arguments; totalPv defaults to the
 * string "0".
 */
package app.model

data class BookDetailTopBook (
    val vert:String = "",
    val id:Int = 0,
    val score:Float = 0F,
    val totalPv:String = "0",
    val vipBookLabel:Int =0
)
