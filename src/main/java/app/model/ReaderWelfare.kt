/*
 * Pairs a deep link string with an open flag; neither may be null.
 */
package app.model

data class ReaderWelfare(
    val deepLink: String,
    val isOpen: Boolean,
)
