/*
 * Converts a stored default-folder BookShelf entity into the app-level BookShelf model.
 */
package com.elritix.data

import entity.BookShelf
import converter.toBookShelf

internal object GetDefaultFolderMapper : (BookShelf) -> app.model.BookShelf {
    override fun invoke(it: BookShelf): app.model.BookShelf {
        return it.toBookShelf()
    }
}
