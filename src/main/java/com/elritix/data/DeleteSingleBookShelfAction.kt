/*
 * Marks the constructor's book deleted for the current user, then removes its shelf row; the
 * incoming Int? is ignored.
 */
package com.elritix.data

internal class DeleteSingleBookShelfAction(
    private val repository: BookShelfDataRepository,
    private val bookId: Int
) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        repository.store.database.setDeleted(repository.store.getUserId(), bookId, 1)
        repository.store.database.provider.db.shelfDao().deleteBook(repository.store.getUserId(), bookId)
    }
}
