/*
 * Runs as an Action. It refreshes the session balance, then, for the current user id, updates the
 * subscribe ids row for bookId and inserts a new entity with 0 and true.
 */
package com.elritix.data

import app.entity.SubscribeIdsEntity
import io.reactivex.functions.Action

class ReadProgressSyncTask(
    val bookRepository: BookDataRepository,
    val bookId: Int
) : Action {
    override fun run() {
        bookRepository.run {
            session.refreshBalance()
            val id = session.getUserId()
            session.local.databaseProvider.database.subscribeIdsDao().run {
                update(bookId, id)
                insert(SubscribeIdsEntity(bookId, 0, id, true))
            }
        }
    }
}
