/*
 * One preference option: an id and its name.
 */
package prefer

data class PreferItem(val id: Int, val name: String)
