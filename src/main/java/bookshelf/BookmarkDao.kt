/*
 * Room access to bookmarks per user, book and chapter, with a Flowable of one book's bookmarks;
 * the statements below hold the fixed deletes and updates.
 */
package bookshelf

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.entity.Bookmark
import io.reactivex.Flowable

@Dao
interface BookmarkDao {
    fun insertBookmark(add: Bookmark)

    fun deleteByUser(userId: Int)

    fun updateProgress(bookId: Int, chapterId: Int, position: Int, userId: Int)

    fun observeBookmarks(bookId: Int, userId: Int): Flowable<List<Bookmark>>

    fun getBookmarks(chapterId: Int, bookId: Int, userId: Int): ArrayList<Bookmark>

    fun deleteById(id: Int)
}

class BookmarkDeleteByUserStatement(db: RoomDatabase) : QueryStatement(db, "delete from bookmark where userId = ?")

/**
 * Binds chapterPosition, userId, bookId and chapterId in that order, which differs from the order
 * of updateProgress's parameters.
 */
class BookmarkUpdateProgressStatement(db: RoomDatabase) :
    QueryStatement(db, "update bookmark set chapterPosition = ? where userId = ? and bookId = ? and chapterId = ?")

class BookmarkDeleteByIdStatement(db: RoomDatabase) : QueryStatement(db, "delete from bookmark where id = ?")

/**
 * Removes every bookmark of one chapter for one user, binding chapterId, bookId and userId.
 */
class BookmarkDeleteStatement(db: RoomDatabase) :
    QueryStatement(db, "delete from bookmark where chapterId = ? and bookId = ? and userId = ?")

class BookmarkUpdateStatement(db: RoomDatabase) : QueryStatement(db, "update bookmark set markDesc = ? where id = ?")

class BookmarkClearStatement(db: RoomDatabase) : QueryStatement(db, "delete from bookmark")
