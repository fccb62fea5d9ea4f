/*
 * Registers the added book on the server in the default folder for signed-in users, discarding the
 * response body, and completes at once for everyone else.
 */
package com.elritix.data

import model.Book
import io.reactivex.Completable
import io.reactivex.CompletableSource

internal class AddToDefaultLibrarySync(
    private val repository: BookShelfDataRepository,
    private val bookId: Int
) :
    (Book) -> CompletableSource {
    override fun invoke(book: Book): CompletableSource {
        return if (repository.store.getUserId() > 0) {
            // Order and top are sent as the local maximum plus one, e.g. a max order of 4.0 sends
            // 5.0; the id comes from the constructor, not from the Book argument.
            repository.store.network.api.addBookShelf(
                bookId,
                1,
                0,
                repository.store.database.provider.db.shelfDao().getMaxOrder(repository.store.getUserId()) + 1.0f,
                repository.store.database.provider.db.shelfDao().getMaxTop(repository.store.getUserId()) + 1.0f,
                repository.store.database.getDefaultFolderName(repository.store.getUserId())
            ).ignoreElement()
        } else {
            Completable.complete()
        }
    }
}
