/*
 * Holds follow data for a book's author; showFollow defaults to 1 when omitted.
 */
package app.model

data class LastPageBookInfo(
        val userId: Int,
        val followStatus: Int,
        val bookId: Int,
        val showFollow: Int = 1,
        val isOriginalBook: Int
)
