package bookshelf

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * A shared statement over one fixed SQL text. The DAOs acquire it, bind and release it.
 */
open class QueryStatement(db: RoomDatabase, private val sql: String) : SharedSQLiteStatement(db) {
    override fun createQuery() = sql
}
