package model

import app.model.ChapterDetail
import com.elritix.data.network.model.ChapterDetailNewModel

/**
 * An unlock attempt: whether the chapter opened, the server's code and text, the chapter and the balance after it.
 */
data class ChapterUnlockResult(
    val success: Boolean,
    val code: Int,
    val desc: String,
    val chapter: ChapterDetail,
    val balance: ChapterDetailNewModel.Balance?,
    val autoBuy: Boolean,
    val price: Int,
    val tips: String?
)
