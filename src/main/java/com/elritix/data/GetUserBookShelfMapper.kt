/*
 * Turns the user's stored BookShelf entity into the app-level BookShelf model.
 */
package com.elritix.data

import entity.BookShelf
import converter.toBookShelf

internal object GetUserBookShelfMapper : (BookShelf) -> app.model.BookShelf {
    override fun invoke(it: BookShelf): app.model.BookShelf {
        return it.toBookShelf()
    }
}
