/*
 * Chooses which subscription query to observe for the current user and the given id: full entries
 * when any exist, otherwise ids alone, each result mapped by its own mapper.
 */
package com.elritix.data

import java.util.concurrent.Callable

class BookSubscribeIdsCallable(val repository: BookDataRepository, val id: Int) : Callable<Any> {
    override fun call(): Any {
        val session = repository.session
        val database = session.database
        // The existence check runs once, when call executes, so the chosen query stays fixed for
        // the returned stream.
        val hasEntries = database.store.db.subscribeDao().hasEntries(session.userId(), id)
        return if (hasEntries) {
            val entries = database.store.db.subscribeDao().observeEntries(session.userId(), id)
            val mapper = `BookDataRepository$rxSubscribeIds$1$1`.INSTANCE
            entries.map { mapper.invoke(it) }
        } else {
            val ids = database.store.db.subscribeDao().observeIds(session.userId(), id)
            val mapper = `BookDataRepository$rxSubscribeIds$1$2`.INSTANCE
            ids.map { mapper.invoke(it) }
        }
    }
}
