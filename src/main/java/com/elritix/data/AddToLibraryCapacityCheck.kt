/*
 * Checks the current user's shelf size in the local database before an add, passing the book on
 * unchanged or failing the stream when the shelf is full.
 */
package com.elritix.data

import model.Book
import com.elritix.common.exception.ResolvedErrorException
import io.reactivex.Single
import io.reactivex.SingleSource

internal class AddToLibraryCapacityCheck(private val repository: BookShelfDataRepository) :
    (Book) -> SingleSource<out Book> {
    override operator fun invoke(book: Book): SingleSource<out Book> {
        // A null count is read as 0; e.g. 100 or more rows gives a ResolvedErrorException with
        // code -3.
        val count = repository.store.database.provider.db.shelfDao()
            .getBookShelfCount(repository.store.getUserId()) ?: 0
        // The shelf holds at most 100 books
        return if (count >= 100) Single.error(
            ResolvedErrorException(
                -3,
                "ERROR_BOOKSHELF_FULL"
            )
        ) else Single.just(book)
    }
}
