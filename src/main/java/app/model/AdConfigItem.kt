/*
 * Immutable record of one ad slot's display flag, refresh time, ad id and type code.
 */
package app.model

data class AdConfigItem(
    val id:String,
    val display:Boolean,
    val refreshTime:Long,
    val adId:String,
    val type:Int
)
