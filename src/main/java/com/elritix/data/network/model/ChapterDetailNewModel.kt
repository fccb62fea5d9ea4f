/*
 * A chapter fetch result: a status code and text, the chapter, and an optional balance.
 */
package com.elritix.data.network.model

data class ChapterDetailNewModel(
    val code: Int,
    val desc: String,
    val chapter: ChapterDetailModel,
    val balance: Balance?
) {
    /**
     * The user's points and coins; the whole object may be absent.
     */
    data class Balance(val userId: Int, val points: Int, val coins: Int)
}

data class ChapterDetailModel(
    val id: Int,
    val bookId: Int,
    val title: String,
    val code: Int,
    val vip: Int,
    val price: Int,
    val status: Int,
    val content: String?
)
