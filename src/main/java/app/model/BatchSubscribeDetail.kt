/*
 * Immutable record of one chapter subscription: book, chapter, chapter title and subscription
 * time.
 */
package app.model

data class BatchSubscribeDetail(
  val bookId: Int,
  val chapterId: Int,
  //订阅时间
  val time: Long,
  val chapterTitle: String
)
