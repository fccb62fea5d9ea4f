package com.elritix.data

import entity.BookShelf
import converter.toBookShelf

/**
 * Converts the stored default folder row into the domain BookShelf.
 */
internal object GetDefaultFolderMapper : (BookShelf) -> model.BookShelf {
    override fun invoke(it: BookShelf): model.BookShelf {
        return it.toBookShelf()
    }
}
