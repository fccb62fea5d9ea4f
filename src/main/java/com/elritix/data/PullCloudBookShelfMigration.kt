/*
 * After a migration, reads every local shelf row for the user, turns them into a sync pair and
 * uploads it with the migration flag stored in the cache.
 */
package com.elritix.data

import entity.BookShelf
import io.reactivex.CompletableSource
import io.reactivex.Single
import mapper.toSyncPair

internal class PullCloudBookShelfMigration(private val repository: BookShelfDataRepository) :
    (List<BookShelf>) -> CompletableSource {

    override fun invoke(it: List<BookShelf>): CompletableSource {
        val cacheKey = "uer_is_migration:${repository.store.getUserId()}"
        val isFirst = repository.store.cache.getBoolean(cacheKey, false)

        // If the filter drops the pair, the Maybe completes empty and no request is sent; a
        // missing cache flag counts as false.
        return Single.just(repository.store.database.provider.db.shelfDao().getAll(repository.store.getUserId()).toSyncPair())
            .filter(PushCloudBookShelfAllWithMigrationFilter)
            .flatMapCompletable(
                PushCloudBookShelfAllWithMigrationRequest(
                    repository,
                    isFirst
                )
            )
    }
}
