package mapper

import app.entity.Bookmark
import converter.EntityMappers

object BookmarkMapper {
    fun map(entity: Bookmark) = EntityMappers.toBookmark(entity)
}
