/*
 * Converts the book to a BookInfo and writes it to the local database for the current user, under
 * that user's default folder name.
 */
package com.elritix.data

import model.Book
import converter.toBookInfo

internal class AddToDefaultLibraryInsert(private val repository: BookShelfDataRepository) :
    (Book) -> Unit {
    override fun invoke(book: Book) {
        repository.store.database.insertBook(
            book.toBookInfo(),
            repository.store.getUserId(),
            repository.store.database.getDefaultFolderName(repository.store.getUserId())
        )
    }
}
