/*
 * Maps a list of entity bookmarks to domain bookmarks one by one, keeping their original order.
 */
package com.elritix.data

import converter.EntityMappers
import domain.Bookmark

internal object RxBookmarksByChapterMapper : (List<app.entity.Bookmark>) -> List<Bookmark> {
    override fun invoke(bookmarks: List<app.entity.Bookmark>) = bookmarks.map(EntityMappers::toBookmark)
}
