/*
 * Builds ShelfGradeBook values from the list stored under the "data" key of the response map,
 * copying fields one to one.
 */
package com.elritix.data

import model.ShelfGradeBook
import com.elritix.data.network.model.ShelfGradeBookModel
import kotlinx.coroutines.Y

internal object GetShelfGradeBookMapper :
    (MutableMap<String, MutableList<ShelfGradeBookModel>>) -> List<ShelfGradeBook>? {
    override fun invoke(it: MutableMap<String, MutableList<ShelfGradeBookModel>>): List<ShelfGradeBook>? {
        // A map without a "data" key yields null rather than an empty list, so callers must handle
        // null; an empty list maps to an empty list.
        return it["data"]?.map { item ->
            ShelfGradeBook(
                bookId = item.bookId,
                bookName = item.bookName,
                sectionId = item.sectionId,
                bookCover = item.bookCover.Y(),
                badgeText = item.badgeText,
                badgeColor = item.badgeColor,
                groupId = item.groupId
            )
        }
    }
}
