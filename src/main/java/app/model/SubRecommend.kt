/*
 * Groups a title string with a list of Recommend3 items.
 */
package app.model

data class SubRecommend(
    val title:String,
    val recommends:List<Recommend3>
)
