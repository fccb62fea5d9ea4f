/*
 * Function objects for the chapter fetch and unlock pipelines: success handlers that cache a
 * fetched chapter and store a returned balance, mappers from the network chapter models to
 * ChapterDetail, and a mapper from an unlock response to a ChapterUnlockResult. Several classes
 * only delegate to another's handler or reuse another's single INSTANCE, so the fetch and unlock
 * paths share one behaviour. The file-level Suppress lets these class names break the usual naming
 * style.
 */
@file:Suppress("ClassName")

package com.elritix.data

import app.model.ChapterDetail
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import mapper.ModelMappers
import model.ChapterUnlockResult

/**
 * A fetched chapter with its text is kept in the book's chapter cache; a balance that came with it
 * is stored for the user. showToast is left to the screen, which has the context.
 */
class `BookDataRepository$getChapterDetailNew$1$handleSuccess$1`(
    val showToast: Boolean, val repository: BookDataRepository, val bookId: Int
) : (ChapterDetailNewModel) -> Unit {
    override fun invoke(model: ChapterDetailNewModel) {
        val session = repository.session
        // Only a chapter whose text arrived is cached, so a response without content leaves any
        // cached copy of that chapter as it was.
        if (model.chapter.content != null) session.cache.saveChapterDetail(model.chapter)
        // Coins and points come from the response; the third value stored here is 0.
        model.balance?.let { session.database.saveBalance(it.coins, it.points, 0) }
    }
}

/**
 * Unlocking gets the same success handling as a plain fetch by delegating to that handler.
 */
class `BookDataRepository$tryUnlockChapter$1$handleSuccess$1`(
    showToast: Boolean, repository: BookDataRepository, bookId: Int
) : (ChapterDetailNewModel) -> Unit by `BookDataRepository$getChapterDetailNew$1$handleSuccess$1`(showToast, repository, bookId)

/**
 * Forwards every call to the handler it is given; the $3 class below does the same.
 */
class `BookDataRepository$getChapterDetailNew$1$1`(val handleSuccess: (ChapterDetailNewModel) -> Unit) :
    (ChapterDetailNewModel) -> Unit by handleSuccess

class `BookDataRepository$getChapterDetailNew$1$3`(val handleSuccess: (ChapterDetailNewModel) -> Unit) :
    (ChapterDetailNewModel) -> Unit by handleSuccess

class `BookDataRepository$getChapterDetailNew$1$2` : (ChapterDetailNewModel) -> ChapterDetail {
    override fun invoke(model: ChapterDetailNewModel) = ModelMappers.toChapterDetail(model.chapter)

    companion object {
        val INSTANCE = `BookDataRepository$getChapterDetailNew$1$2`()
    }
}

/**
 * Has no mapper of its own: its INSTANCE is the very object held by the $2 mapper.
 */
class `BookDataRepository$getChapterDetailNew$1$4` {
    companion object {
        val INSTANCE = `BookDataRepository$getChapterDetailNew$1$2`.INSTANCE
    }
}

class `BookDataRepository$getChapterDetailNew$1$5` : (ChapterDetailModel) -> ChapterDetail {
    override fun invoke(model: ChapterDetailModel) = ModelMappers.toChapterDetail(model)

    companion object {
        val INSTANCE = `BookDataRepository$getChapterDetailNew$1$5`()
    }
}

/**
 * Code 0 opens the chapter; other codes come back with the chapter as the server sent it.
 */
class `BookDataRepository$tryUnlockChapter$1$1` : (ChapterDetailNewModel) -> ChapterUnlockResult {
    /**
     * success is true only for code 0, and the price is read from the chapter; the two fixed
     * arguments are false and null.
     */
    override fun invoke(model: ChapterDetailNewModel) = ChapterUnlockResult(
        model.code == 0, model.code, model.desc, ModelMappers.toChapterDetail(model.chapter), model.balance, false, model.chapter.price, null
    )

    companion object {
        val INSTANCE = `BookDataRepository$tryUnlockChapter$1$1`()
    }
}

/**
 * Has no mapper of its own: its INSTANCE is the very object held by the $1 unlock mapper.
 */
class `BookDataRepository$tryUnlockChapter$1$2` {
    companion object {
        val INSTANCE = `BookDataRepository$tryUnlockChapter$1$1`.INSTANCE
    }
}
