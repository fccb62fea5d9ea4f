/*
 * Tag entry pairing a tagName with an integer bookNum count.
 */
package app.book.model

data class TagItem(
    val tagName: String,
    val bookNum: Int
)
