/*
 * Converts each stored shelf entity into an ExtendBookShelf, keeping list order; no entities means
 * an empty result list.
 */
package com.elritix.data

import entity.BookShelfEntity
import app.model.ExtendBookShelf
import converter.toExtendBookShelf

internal object GetBookShelfMapper : (MutableList<BookShelfEntity>) -> List<ExtendBookShelf> {
    override fun invoke(entity: MutableList<BookShelfEntity>): List<ExtendBookShelf> {
        return entity.map(BookShelfEntity::toExtendBookShelf)
    }
}
