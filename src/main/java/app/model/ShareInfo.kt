/*
 * Immutable bundle of four strings: content, img, link and title, compared by value.
 */
package app.model

data class ShareInfo(
    val content: String,
    val img: String,
    val link: String,
    val title: String
)
