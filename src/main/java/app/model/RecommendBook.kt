package app.model

/**
 * 本地人气推荐书籍
 */
data class RecommendBook(
    val id: Int,
    val name: String,
    val intro: String,
    val readBookText: String,
    val cover: CoverInfo?,
    val totalPv: String
)
