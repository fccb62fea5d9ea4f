/*
 * Maps a single stored app.entity.Bookmark to the domain Bookmark through EntityMappers.
 */
package com.elritix.data

import converter.EntityMappers
import domain.Bookmark

internal object RxBookmarkMapper : (app.entity.Bookmark) -> Bookmark {
    override fun invoke(bookmark: app.entity.Bookmark) = EntityMappers.toBookmark(bookmark)
}
