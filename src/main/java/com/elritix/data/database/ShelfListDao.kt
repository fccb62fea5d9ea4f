/*
 * Adds raw-SQL access to the shelf_book and shelf_library tables on top of the generated
 * book_shelf DAO it delegates to. Writes go through exec, each inside a Room transaction. Reads go
 * through read, and load maps each row, in COLUMNS order, to a BookShelfBuilder. The observe
 * methods wrap reads in Flowables that re-run whenever shelf_book changes, so a write through exec
 * reaches them once its transaction ends.
 */
package com.elritix.data.database

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import bookshelf.BookShelfDao
import bookshelf.BookShelfDaoImpl
import com.elritix.data.BookShelfBuilder
import io.reactivex.Flowable

/**
 * A library's tid and display name, as read from shelf_library.
 */
data class ShelfLibrary(val tid: String, val name: String)

/**
 * The book_shelf DAO plus the shelf_book rows (the cloud shelf) and their shelf_library libraries.
 */
class ShelfListDao(private val db: RoomDatabase) : BookShelfDao by BookShelfDaoImpl(db) {
    /**
     * runInTransaction joins any outer transaction. Ending the outermost one refreshes Room's
     * invalidation tracker, so observers of shelf_book see the change.
     */
    private fun exec(sql: String, vararg args: Any?) = db.runInTransaction { db.openHelper.writableDatabase.execSQL(sql, args) }

    /**
     * Reads every row into memory at once and then closes the cursor. No rows give an empty list.
     */
    private fun <T> read(sql: String, args: Array<out Any>, row: (Cursor) -> T): List<T> =
        db.query(sql, args).use { c -> List(c.count) { c.moveToPosition(it); row(c) } }

    /**
     * Column indexes follow COLUMNS. Integer flags equal to 1 become true, and inBooks is narrowed
     * to a byte.
     */
    private fun load(where: String, vararg args: Any) = read("SELECT $COLUMNS FROM shelf_book WHERE $where", args) { c ->
        BookShelfBuilder(
            c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getLong(4), c.getInt(5) == 1, c.getString(6),
            c.getInt(7), c.getInt(8) == 1, c.getInt(9), c.getFloat(10), c.getInt(11), c.getFloat(12), c.getLong(13),
            c.getInt(14), c.getInt(15).toByte(), c.getString(16), c.getString(17), c.getInt(18)
        )
    }

    /**
     * Re-runs query only on Room's invalidation signal for shelf_book; changes to other tables do
     * not trigger it.
     */
    private fun <T : Any> observe(query: () -> T): Flowable<T> = RxRoom.createFlowable(db, false, arrayOf("shelf_book"), query)

    /**
     * Leaves out rows whose mark has the bit of value 2 set: mark 3 gives 3 & 2 = 2 and is left
     * out, while mark 1 stays.
     */
    fun observeShelf(userId: Int) = observe { load("userId = ? AND mark & 2 = 0 ORDER BY readTime DESC", userId) }

    fun observeShelfAll(userId: Int) = observe { load("userId = ? ORDER BY readTime DESC", userId) }

    fun observeFavorite(userId: Int, bookId: Int) = observe { load("userId = ? AND bookId = ?", userId, bookId) }

    /**
     * COUNT(*) always returns exactly one row, so index 0 exists. The count spans all users.
     */
    fun countBook(bookId: Int) = observe { read("SELECT COUNT(*) FROM shelf_book WHERE bookId = ?", arrayOf(bookId)) { it.getInt(0) }[0] }

    fun loadForSync(userId: Int) = load("userId = ?", userId)

    fun delete(userId: Int, bookId: Int) = exec("DELETE FROM shelf_book WHERE userId = ? AND bookId = ?", userId, bookId)

    fun clear(userId: Int) = exec("DELETE FROM shelf_book WHERE userId = ?", userId)

    /**
     * Inserts the row, or with [ignore] keeps an existing one.
     */
    fun insert(book: BookShelfBuilder, ignore: Boolean = false) = with(book) {
        // The placeholder list is built from COLUMNS by turning each word into ?, giving 19
        // placeholders bound in the same order as the arguments below. Booleans bind as 1 or 0.
        exec(
            "INSERT OR ${if (ignore) "IGNORE" else "REPLACE"} INTO shelf_book ($COLUMNS) VALUES (${COLUMNS.replace(Regex("\\w+"), "?")})",
            bookId, name, cover, author, recentUpdate, isFinish, chapterTitle, chapterOrder, isChapterVip, position,
            readPercentage, blockId, progress, readTime, userId, inBooks, tid, note, mark
        )
    }

    /**
     * Runs one UPDATE per id, each in its own transaction unless the caller wraps the loop in one.
     * Ids that are not on the shelf change nothing.
     */
    fun moveBooks(userId: Int, tid: String, bookIds: Collection<Int>) =
        bookIds.forEach { exec("UPDATE shelf_book SET tid = ? WHERE userId = ? AND bookId = ?", tid, userId, it) }

    fun clearLibrary(userId: Int, tid: String) = exec("DELETE FROM shelf_book WHERE userId = ? AND tid = ?", userId, tid)

    fun updateNote(userId: Int, bookId: String, note: String) =
        exec("UPDATE shelf_book SET note = ? WHERE userId = ? AND bookId = ?", note, userId, bookId)

    /**
     * The default library is the one of type 1; a user without one gets an empty one.
     */
    fun getDefaultLibrary(userId: Int): ShelfLibrary =
        read("SELECT tid, name FROM shelf_library WHERE userId = ? AND type = 1", arrayOf(userId)) { ShelfLibrary(it.getString(0), it.getString(1)) }
            .firstOrNull() ?: ShelfLibrary("default", "").also { saveLibrary(userId, it.tid, it.name, 0F, false, 1) }

    fun saveLibrary(userId: Int, tid: String, name: String, progress: Float, touch: Boolean, type: Int = 0) {
        // Insert-or-ignore followed by an update makes an upsert that keeps an existing row's
        // type. A new row starts with progress 0 and updateTime 0.
        exec("INSERT OR IGNORE INTO shelf_library (userId, tid, name, type, progress, updateTime) VALUES (?, ?, ?, ?, 0, 0)", userId, tid, name, type)
        // touch binds as 1 or 0, so updateTime moves to now only when touch is true. Otherwise it
        // keeps its value, which is 0 for a new row.
        exec(
            "UPDATE shelf_library SET name = ?, progress = ?, updateTime = CASE WHEN ? THEN ? ELSE updateTime END WHERE userId = ? AND tid = ?",
            name, progress, touch, System.currentTimeMillis(), userId, tid
        )
    }

    /**
     * Renames every library of this user that has the given type.
     */
    fun renameLibrary(userId: Int, name: String, type: Int) =
        exec("UPDATE shelf_library SET name = ? WHERE userId = ? AND type = ?", name, userId, type)

    companion object {
        // This order sets both the SELECT column indexes in load and the bound values in insert,
        // so all three must change together.
        const val COLUMNS = "bookId, name, cover, author, recentUpdate, isFinish, chapterTitle, chapterOrder, isChapterVip, position, " +
            "readPercentage, blockId, progress, readTime, userId, inBooks, tid, note, mark"
    }
}
