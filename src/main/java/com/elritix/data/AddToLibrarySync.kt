/*
 * Registers the book on the server in the folder given at construction, but only for signed-in
 * users; others get an immediately completing result.
 */
package com.elritix.data

import model.Book
import io.reactivex.Completable
import io.reactivex.CompletableSource

internal class AddToLibrarySync(
    private val repository: BookShelfDataRepository,
    private val bookId: Int,
    private val folderName: String
) :
    (Book) -> CompletableSource {
    override fun invoke(book: Book): CompletableSource {
        return if (repository.store.getUserId() > 0) {
            // Order and top go out as local maximum plus one, e.g. a max top of 2.0 sends 3.0;
            // ignoreElement drops the response value.
            repository.store.network.api.addBookShelf(
                bookId,
                1,
                0,
                repository.store.database.provider.db.shelfDao().getMaxOrder(repository.store.getUserId()) + 1.0f,
                repository.store.database.provider.db.shelfDao().getMaxTop(repository.store.getUserId()) + 1.0f,
                folderName
            ).ignoreElement()
        } else {
            Completable.complete()
        }
    }
}
