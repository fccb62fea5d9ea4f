package com.elritix.data.database

/**
 * Drops the user's local reading records: the library rows and the history operations not yet synced.
 */
class UserTransaction(val database: BookDao, val userId: Int) : Runnable {
    override fun run() {
        database.holder.db.libraryDao().deleteByUid(userId)
        database.holder.db.historyOpDao().deleteByUid(userId)
    }
}
