package app.model

/**
 * 导航模块数据
 */
data class StoreNavigation(
    val title: String,
    val url: String,
    val icon: String,
    val appLink: String,
    val section: Int,
    val action: String
)
