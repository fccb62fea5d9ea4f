/*
 * Ranked book list together with the list's display title.
 */
package app.model

data class RankingBookList(
  val list: List<RankBook>,
  //榜单名称
  val title: String
)
