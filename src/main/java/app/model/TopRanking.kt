/*
 * A named ranking of a given type, holding a list of RankBook entries.
 */
package app.model

data class TopRanking(val type: String, val name: String, val data: List<RankBook>)
