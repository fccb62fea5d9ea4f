package app.model

/**
 * chapter_num : 1
 * chapter_title : 第1章 我真的不想继承百亿家产啊
 * chapter_code_desc : 免费
 * count : 4117
 * discount : 0.95
 * discount_relief : 9.5折
 * discount_relief_zh : 限时
 * if_discount_price : 1
 * origin_price : 20
 * real_price : 19
 * chapter_id : 1909
 */
data class ChapterDownloadItem (
   val chapterNum: Int,
    val chapterTitle: String,
    val chapterCodeDesc: String,
    val count: Int,
    val discount: Float,
    val discountRelief: String,
    val ifDiscountPrice: Int,
    val originPrice: Int,
    val realPrice: Int,
    val discountReliefZH: String,
    val chapterId: Int
) {
    /**
     * Body properties: equals, hashCode and copy ignore checked and state, so a copy resets them
     * to false and 0.
     */
    var checked: Boolean = false
    var state: Int = 0

    /** 4 stands for every chapter left. */
    val downloadStatus: Int get() = state
}
