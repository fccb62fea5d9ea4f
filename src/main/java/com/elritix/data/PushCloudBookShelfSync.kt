/*
 * Replaces the current user's local shelf with the server's returned list after converting it to
 * shelf rows, then drops the replace result so only completion or error remains.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudBookShelfModel as CloudBookModel
import converter.toBookShelfList
import io.reactivex.CompletableSource

internal class PushCloudBookShelfSync(private val repository: BookShelfDataRepository) :
    (List<CloudBookModel>) -> CompletableSource {
    override fun invoke(it: List<CloudBookModel>): CompletableSource {
        return repository.store.database.replaceBookShelf(
            repository.store.getUserId(),
            it.toBookShelfList()
        ).ignoreElement()
    }
}
