/*
 * Room access to shelf_op rows: insert, delete by id, and reassign uid.
 */
package bookshelf

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.entity.ShelfOp

@Dao
interface ShelfOpDao {
    fun deleteById(id: Int)

    fun insert(shelfOp: ShelfOp)

    fun update(bookId: Int, uid: Int)
}

class ShelfOpDeleteStatement(db: RoomDatabase) : QueryStatement(db, "delete from shelf_op where id = ?")

/**
 * bookId binds at 1 and uid at 2; every row of that book takes the new uid.
 */
class ShelfOpUpdateStatement(db: RoomDatabase) : QueryStatement(db, "update shelf_op set uid = ?2 where bookId = ?1")
