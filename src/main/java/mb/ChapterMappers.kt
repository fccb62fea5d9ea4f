/*
 * Builds a minimal Chapter from a network chapter, taking bookId from the caller.
 */
package mb

import app.model.Chapter
import com.elritix.data.network.model.ChapterModel

fun ChapterModel.toSimpleChapter(bookId: Int): Chapter =
    Chapter(id = id, bookId = bookId, title = title, vip = vip, price = price)
