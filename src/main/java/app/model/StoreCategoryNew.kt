package app.model

/**
 *  商店页new
 *  所有栏目 分类
 */
data class StoreCategoryNew(
    val groupId: Int,
    val name: String,
    val cover: String,
    val appLink: String
)
