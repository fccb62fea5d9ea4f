package app.model

/**
 * type 分类数据
 */
data class SortItem(
    val id: Int,
    val code: String,
    val name: String
)
