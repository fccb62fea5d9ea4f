/*
 * Same BookInfo-to-Book conversion as GetBookToBook, as a separate function object.
 */
package com.elritix.data

import app.entity.BookInfo
import model.Book
import converter.toBook

internal object GetBookToBookSecond : (BookInfo) -> Book {
    override fun invoke(it: BookInfo): Book {
        return it.toBook()
    }
}
