/*
 * Bundles a nullable RetainChargeInfo with title and content text and an isShow flag.
 */
package app.model

data class RetainPayment(
    val retainChargeInfo:RetainChargeInfo?,
    val content:String,
    val isShow:Boolean,
    val title:String
)
