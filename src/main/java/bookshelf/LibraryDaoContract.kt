/*
 * Room access to library rows, one per uid and bookId, holding favorite, readTime and reading
 * positions; the statement classes and the delete adapter carry the fixed SQL.
 */
package bookshelf

import androidx.room.Dao
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.entity.Library

@Dao
interface LibraryDaoContract {
    fun insert(book: Library)

    fun deleteByUid(uid: Int)

    fun deleteAll()

    fun updateFavorite(uid: Int, bookId: Int, favorite: Boolean)

    fun updateReadTime(uid: Int, readTime: Long, bookId: Int)

    fun updateIndexPosition(index: Int, uid: Int)

    fun updateChapterPosition(uid: Int, position: Int)

    fun getByBookAndUid(uid: Int, bookId: Int): Library?
}

class LibraryDeleteByUidStatement(db: RoomDatabase) : QueryStatement(db, "delete from library where uid = ?")

class LibraryDeleteAllStatement(db: RoomDatabase) : QueryStatement(db, "delete from library")

/**
 * Binds favorite, bookId and uid in that order, while updateFavorite takes uid, bookId, favorite;
 * the read-time statement below binds the same way.
 */
class LibraryUpdateFavoriteStatement(db: RoomDatabase) :
    QueryStatement(db, "update library set favorite = ? where bookId = ? and uid = ?")

class LibraryUpdateReadTimeStatement(db: RoomDatabase) :
    QueryStatement(db, "update library set readTime = ? where bookId = ? and uid = ?")

/**
 * This statement and the chapter statement filter only on uid, so they set the value on every
 * library row of that user.
 */
class LibraryUpdateIndexStatement(db: RoomDatabase) : QueryStatement(db, "update library set indexPosition = ? where uid = ?")

class LibraryUpdateChapterStatement(db: RoomDatabase) : QueryStatement(db, "update library set chapterPosition = ? where uid = ?")

/**
 * Deletes the row matching the entity's bookId at slot 1 and uid at slot 2; no other field is
 * read.
 */
class LibraryDeleteAdapter(db: RoomDatabase) : EntityDeletionOrUpdateAdapter<Library>(db) {
    override fun createQuery() = "DELETE FROM `library` WHERE `bookId` = ? AND `uid` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: Library) {
        statement.bindLong(1, entity.bookId.toLong())
        statement.bindLong(2, entity.uid.toLong())
    }
}
