/*
 * Pairs an optional topic header with its topic books; the book list itself is never null.
 */
package app.model

data class BookTopicList(
  val bookTopic: BookTopic?,
  val bookList: List<TopicBook>
)
