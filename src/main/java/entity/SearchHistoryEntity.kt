/*
 * Holds one search keyword together with an integer type.
 */
package entity

data class SearchHistoryEntity(val keyword: String, val type: Int)
