package com.elritix.data

import converter.EntityMappers
import domain.Bookmark

/**
 * Maps one stored bookmark entity to the domain Bookmark model.
 */
internal object RxBookmarkMapper : (entity.Bookmark) -> Bookmark {
    override fun invoke(bookmark: entity.Bookmark) = EntityMappers.toBookmark(bookmark)
}
