/*
 * Room access to book_shelf rows, keyed by userId and bookId, with float order values, folder
 * names, top flags and update state. The interface declares the queries, and the statement classes
 * hold the fixed SQL for bulk deletes and updates. Plain ? slots bind in the order they appear,
 * while ?N slots bind by their number.
 */
package bookshelf

import androidx.room.Dao
import androidx.room.RoomDatabase
import app.entity.BookShelf
import io.reactivex.Flowable

@Dao
interface BookShelfDao {
    fun updateProgress(progress: Float, userId: Int, tId: String, bookId: String?)

    fun deleteAll()

    fun deleteByUserId(userId: Int)

    fun getShelfByUser(userId: Int): ArrayList<BookShelf>

    fun countBooksByUser(userId: Int): Int?

    fun insert(book: BookShelf)

    fun getLocalBooks(): ArrayList<BookShelf>

    fun getMaxOrderFile(userId: Int): Float

    fun getBooksByOrder(userId: Int): ArrayList<BookShelf>

    fun getBooksByOrderFile(userId: Int): ArrayList<BookShelf>

    fun getTopFolderName(userId: Int): String?

    fun updateScrollPosition(userId: Int, offsetX: Float, offsetY: Float, bookId: Int)

    fun updateFolderOrder(newOrder: Float, folderName: String?, userId: Int)

    fun getMaxOrder(userId: Int): Float

    fun updateTop(top: Int, bookId: Int)

    fun updateBookUpdate(status: Float, bookId: Int, chapterId: String?, chapterTitle: String?)

    fun getBookByTid(userId: Int, tId: String?): BookShelf?

    fun observeUpdatedCount(userId: Int): Flowable<Int>

    fun updateFolderName(userId: Int, oldName: String, newName: String)

    fun updateOrderFile(newOrderFile: Float, oldFolderName: String?, bookId: Int)

    fun updateChapterCount(chapterCount: Int, bookId: Int)

    fun updateFolder(userId: Int, folderName: String?)

    fun deleteById(bookId: Int)

    fun getLocalFolderBook(userId: Int, folderName: String?): BookShelf?
}

class ProgressStatement(db: RoomDatabase) :
    QueryStatement(db, "update book_shelf set tId = ?, `order` = ? where bookId = ? and userId = ?")

class DeleteAllStatement(db: RoomDatabase) : QueryStatement(db, "delete from book_shelf")

class DeleteUserStatement(db: RoomDatabase) : QueryStatement(db, "delete from book_shelf where userId = ?")

/**
 * Bind userId at 1, orderFile at 2, order at 3 and bookId at 4; the numbers decide the binding,
 * not the order in the text.
 */
class ScrollStatement(db: RoomDatabase) :
    QueryStatement(db, "update book_shelf set orderFile = ?2, `order` = ?3 where userId = ?1 and bookId = ?4")

/**
 * Only rows in the named folder with a bookId of 0 or below take the new order; TidFolderStatement
 * acts on the rows above 0.
 */
class FolderOrderStatement(db: RoomDatabase) :
    QueryStatement(db, "update book_shelf set `order` = ? where folderName = ? and userId = ? and bookId <= 0")

/**
 * There is no userId filter, so the flag is set on every row with that bookId.
 */
class SetTopStatement(db: RoomDatabase) : QueryStatement(db, "update book_shelf set top = ? where bookId = ?")

class BookUpdateStatement(db: RoomDatabase) : QueryStatement(
    db, "update book_shelf set bookUpdate = ?, lastChapterId = ?, lastChapterTitle = ?, bookUpdateState = 1 where bookId = ?"
)

/**
 * Slot 1 is the old folder name, 2 the new one and 3 the user, so all of that user's rows in the
 * folder are renamed at once.
 */
class FolderNameStatement(db: RoomDatabase) :
    QueryStatement(db, "update book_shelf set folderName = ?2 where folderName = ?1 and userId = ?3")

class OrderFileStatement(db: RoomDatabase) :
    QueryStatement(db, "update book_shelf set orderFile = ?, folderName = ? where bookId = ?")

/**
 * This is the same update as ChapterCountStatement with the slots reversed: bookId binds at 1 and
 * the chapter count at 2.
 */
class UpdateOrderStatement(db: RoomDatabase) :
    QueryStatement(db, "update book_shelf set bookChapters = ?2 where bookId = ?1")

/**
 * Rows in the user's named folder with a bookId above 0 get folderName set to the empty string.
 */
class TidFolderStatement(db: RoomDatabase) :
    QueryStatement(db, "update book_shelf set folderName = '' where folderName = ? and userId = ? and bookId > 0")

/**
 * Deletes the book for every user; BookIdStatement limits the delete to one user.
 */
class DeleteByIdStatement(db: RoomDatabase) : QueryStatement(db, "delete from book_shelf where bookId = ?")

class LastChapterStatement(db: RoomDatabase) :
    QueryStatement(db, "update book_shelf set lastChapterId = ?, lastChapterTitle = ? where bookId = ?")

class BookNameStatement(db: RoomDatabase) : QueryStatement(db, "update book_shelf set bookName = ? where bookId = ?")

class ChapterCountStatement(db: RoomDatabase) : QueryStatement(db, "update book_shelf set bookChapters = ? where bookId = ?")

class BookStatusStatement(db: RoomDatabase) : QueryStatement(db, "update book_shelf set bookStatus = ? where bookId = ?")

class BookIdStatement(db: RoomDatabase) : QueryStatement(db, "delete from book_shelf where bookId = ? and userId = ?")

class TopStatement(db: RoomDatabase) : QueryStatement(db, "update book_shelf set top = 0 where userId = ?")
