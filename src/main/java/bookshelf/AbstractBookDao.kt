/*
 * Room access to the book table: abstract reads and writes, plus saveBooks, which inserts each
 * given book inside one transaction unless the stored copy is at least as new. The statement
 * classes below hold fixed SQL for the book and library tables, and their ? slots bind in the
 * order they appear.
 */
package bookshelf

import androidx.room.Dao
import androidx.room.RoomDatabase
import androidx.room.Transaction
import app.entity.BookInfo

@Dao
abstract class AbstractBookDao {
    abstract fun updateStatus(bookId: Int)

    abstract fun getBook(bookId: Int): BookInfo?

    abstract fun getBooks(bookIds: IntArray): ArrayList<BookInfo>

    abstract fun deleteBook(bookId: Int)

    abstract fun insertBook(book: BookInfo)

    /**
     * Unless ignoreUpdateTime, a stored book is only replaced by one with a later bookUpdateTime.
     */
    @Transaction
    open fun saveBooks(books: ArrayList<BookInfo>, ignoreUpdateTime: Boolean) {
        books.forEach { book ->
            val stored = if (ignoreUpdateTime) null else getBook(book.bookId)
            // A later time is required: against a stored bookUpdateTime of 100, an incoming 120 is
            // inserted but an incoming 100 or 90 is skipped. With ignoreUpdateTime set there is no
            // lookup, so every book is inserted.
            if (stored == null || stored.bookUpdateTime < book.bookUpdateTime) insertBook(book)
        }
    }

    abstract fun updateReadProgress(bookId: Int, progress: Int, offset: Int, anchor: String, lastOpenTime: Long)
}

class UpdateStatusStatement(db: RoomDatabase) : QueryStatement(db, "update book set bookUpdateState = 0 where bookId = ?")

class DeleteBookStatement(db: RoomDatabase) : QueryStatement(db, "delete from book where bookId = ?")

class UpdateBookStatement(db: RoomDatabase) :
    QueryStatement(db, "update library set chapterId = ?, chapterPosition = ?, chapterTitle = ?, readTime = ? where bookId = ?")

class BookReplaceStatement(db: RoomDatabase) :
    QueryStatement(db, "update book set lastChapterId = ?, lastChapterTitle = ?, chapterUpdateTime = ? where bookId = ?")

class BookClearStatement(db: RoomDatabase) : QueryStatement(db, "delete from book")

class BookProgressStatement(db: RoomDatabase) :
    QueryStatement(db, "update library set chapterPosition = ?, indexPosition = ? where bookId = ?")
