package app.model

/**
 * 首次购买标签
 */
data class FirstBuy(
    val title: String,
    val icon: String,
    val subscript: String
)
