/*
 * A chapter's id, its book id, title, vip value and price.
 */
package app.model

data class Chapter(val id: Int, val bookId: Int, val title: String, val vip: Int, val price: Int)
