/*
 * Pairs an integer vipBook value with a valueName string.
 */
package app.book.model

data class IsVipBook(
    val vipBook: Int,
    val valueName: String
)
