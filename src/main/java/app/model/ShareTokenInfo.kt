/*
 * Single-field data class wrapping one url string, with equality based on that string.
 */
package app.model

data class ShareTokenInfo(
    val url: String
)
