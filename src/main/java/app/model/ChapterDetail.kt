/*
 * Chapter fields plus code, status and content, which may be null.
 */
package app.model

data class ChapterDetail(
    val id: Int, val bookId: Int, val title: String, val code: Int, val vip: Int, val price: Int, val status: Int, val content: String?
)
