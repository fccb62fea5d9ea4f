/*
 * Room access to history_op rows per uid, with fixed deletes by id or by uid and an adapter that
 * rewrites a whole row.
 */
package bookshelf

import androidx.room.Dao
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.entity.HistoryOp

@Dao
interface HistoryOpDaoContract {
    fun insert(history: HistoryOp)

    fun deleteById(id: Int)

    fun deleteByUid(uid: Int)

    fun getByUid(uid: Int): ArrayList<HistoryOp>
}

class HistoryOpDeleteByIdStatement(db: RoomDatabase) : QueryStatement(db, "delete from history_op where id = ?")

class HistoryOpDeleteByUidStatement(db: RoomDatabase) : QueryStatement(db, "delete from history_op where uid = ?")

class HistoryOpUpdateAdapter(db: RoomDatabase) : EntityDeletionOrUpdateAdapter<HistoryOp>(db) {
    override fun createQuery() =
        "UPDATE OR ABORT `history_op` SET `id` = ?,`uid` = ?,`bookId` = ?,`chapterId` = ?,`readTime` = ? WHERE `id` = ?"

    /**
     * Slots 1 to 5 fill the SET columns and slot 6 is the WHERE id, so id 7, uid 3, bookId 12,
     * chapterId 40 and readTime 1000 bind as 7, 3, 12, 40, 1000, 7. A null id binds NULL twice,
     * and because id = NULL is never true in SQL, no row changes.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: HistoryOp) {
        entity.id?.let { statement.bindLong(1, it) } ?: statement.bindNull(1)
        statement.bindLong(2, entity.uid.toLong())
        statement.bindLong(3, entity.bookId.toLong())
        statement.bindLong(4, entity.chapterId.toLong())
        statement.bindLong(5, entity.readTime.toLong())
        entity.id?.let { statement.bindLong(6, it) } ?: statement.bindNull(6)
    }
}
