/*
 * Maps favourite shelf entities to ExtendBookShelf values in order; the empty check returns a
 * shared empty list without calling map.
 */
package com.elritix.data

import entity.BookShelfEntity
import app.model.ExtendBookShelf
import converter.toExtendBookShelf

internal object GetFavoriteBookShelfMapper :
    (MutableList<BookShelfEntity>) -> List<ExtendBookShelf> {
    override fun invoke(list: MutableList<BookShelfEntity>): List<ExtendBookShelf> {
        return if (list.isEmpty()) emptyList() else {
            list.map { it.toExtendBookShelf() }
        }
    }
}
