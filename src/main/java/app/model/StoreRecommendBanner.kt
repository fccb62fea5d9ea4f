/*
 * All nine fields are required strings, including id and appLink, so no default construction
 * exists.
 */
package app.model

data class StoreRecommendBanner(
    val id:String,
    val dataType:String,
    val title:String,
    val desc:String,
    val appLink:String,
    val img:String,
    val popPosition:String,
    val eventId:String,
    val groupId:String
)
