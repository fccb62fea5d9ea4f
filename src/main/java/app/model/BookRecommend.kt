/*
 * Holds a list of recommended book items with four title strings.
 */
package app.model

data class BookRecommend(
    val list: List<BookRecommendItem>,
    val dedicatedBookTitle: String,
    val freelimitBookTitle: String,
    val adsFreelimitBookTitle: String,
    val ordinaryBookTitle: String
)
