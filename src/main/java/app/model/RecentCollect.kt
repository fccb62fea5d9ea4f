package app.model

/**
 * name 首页展示 上新数据
 */
data class RecentCollect(
    val name: String,
    val title: String,
    val data: List<RecentCollectItem>,
    val id: Int
)
