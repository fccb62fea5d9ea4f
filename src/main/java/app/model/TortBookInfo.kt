package app.model

/**
 * 侵权信息
 */
data class TortBookInfo(
    val title: String,
    val intro: String,
    val type: String,
    val url: String
)
