/*
 * Stores the book locally as a BookInfo for the current user, in the folder name passed at
 * construction.
 */
package com.elritix.data

import model.Book
import converter.toBookInfo

internal class AddToLibraryInsert(
    private val repository: BookShelfDataRepository,
    private val folderName: String
) :
    (Book) -> Unit {
    override fun invoke(book: Book) {
        repository.store.database.insertBook(
            book.toBookInfo(),
            repository.store.getUserId(),
            folderName
        )
    }
}
