/*
 * Holds one store navigation entry: a title paired with its link string.
 */
package domain

data class StoreNavigationItem(val title: String, val link: String)
