/*
 * Every field has a default, so RankingTitle() gives empty titles with selectMenu false.
 */
package app.model

data class RankingTitle(
    val leftTitle:String = "",
    val rightTitle:String = "",
    val selectMenu:Boolean = false
)
