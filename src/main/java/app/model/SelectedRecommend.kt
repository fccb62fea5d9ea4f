/*
 * Every field has a default, so calling it with no arguments gives type 0, an empty name and empty
 * lists.
 */
package app.model

data class SelectedRecommend(
  val type: Int = 0,
  val name: String = "",
  val books: List<Selected> = listOf(),
  val recommends: List<Book> = listOf()
)
