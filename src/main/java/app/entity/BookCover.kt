package app.entity

/**
 * 封面, 嵌入在书籍相关表的 vert / horz 列
 */
data class BookCover(
    @JvmField val vert: String? = null,
    @JvmField val horz: String? = null
)
