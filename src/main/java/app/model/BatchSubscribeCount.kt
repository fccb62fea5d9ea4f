/*
 * Pairs a list of BatchSubscribeItem entries with a separately stored Int total.
 */
package app.model

data class BatchSubscribeCount(
    val data: List<BatchSubscribeItem>,
    val total: Int
)
