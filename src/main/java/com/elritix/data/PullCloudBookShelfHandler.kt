/*
 * Applies a cloud pull result to the local shelf: it records per user whether the server flagged a
 * migration, then either migrates or replaces the local shelf with the pulled items and chains the
 * matching follow-up upload.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudBookDataModel
import converter.toBookShelfList
import io.reactivex.CompletableSource

internal class PullCloudBookShelfHandler(
    private val repository: BookShelfDataRepository,
    private val section: String
) : (CloudBookDataModel) -> CompletableSource {
    override fun invoke(it: CloudBookDataModel): CompletableSource {
        val isMigration = it.isMigration
        val books = it.items

        // The flag is written under the same key PullCloudBookShelfMigration reads, and before the
        // migration chain runs, so that step sees the current value.
        return if (isMigration) {
            val cacheKey = "uer_is_migration:${repository.store.getUserId()}"
            repository.store.cache.putBoolean(cacheKey, true)

            val on = repository.store.database.migrateBookShelf(
                repository.store.getUserId(),
                books.toBookShelfList()
            )
            on.flatMapCompletable(
                PullCloudBookShelfMigration(
                    repository
                )
            )
        } else {
            val cacheKey = "uer_is_migration:${repository.store.getUserId()}"
            repository.store.cache.putBoolean(cacheKey, false)

            // Replacing emits a Boolean that PullCloudBookShelfPush uses to decide whether to push
            // the whole shelf for this section.
            val on = repository.store.database.replaceBookShelf(
                repository.store.getUserId(),
                books.toBookShelfList()
            )

            on.flatMapCompletable(
                PullCloudBookShelfPush(
                    repository,
                    section
                )
            )
        }
    }
}
