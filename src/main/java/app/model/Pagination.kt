/*
 * Generic page of items; `out T` lets a page of a subtype pass where its supertype is expected.
 */
package app.model

data class Pagination<out T>(
  val data: List<T>,
  val total: Int,
  val next: Int?,
  val nextToken: String?
)
