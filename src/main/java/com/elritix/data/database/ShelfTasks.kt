package com.elritix.data.database

import app.entity.BookInfo
import app.entity.BookShelf
import app.entity.ShelfOp
import com.elritix.data.BookShelfBuilder

/**
 * The shelf writes BookShelfDataRepository runs inside one transaction each.
 */
class RemoveBooksTask(val bookIds: Set<Int>, val database: BookDao, val userId: Int) : Runnable {
    override fun run() = bookIds.forEach {
        database.delete(userId, it, 1)
        database.shelf.delete(userId, it)
    }
}

class ShelfUpdateTask(val database: BookDao, val userId: Int, val name: String, val type: Int) : Runnable {
    override fun run() = database.shelf.renameLibrary(userId, name, type)
}

class UpdateNoteTask(val database: BookDao, val bookId: String, val note: String, val userId: Int) : Runnable {
    override fun run() = database.shelf.updateNote(userId, bookId, note)
}

class UpdateProgressTask(
    val lastUpdateTime: Boolean, val database: BookDao, val progress: Float, val tid: String, val userId: Int, val folderName: String
) : Runnable {
    override fun run() = database.shelf.saveLibrary(userId, tid, folderName, progress, lastUpdateTime)
}

/**
 * Files the books into library [name], adding a row for each cached book not yet on the shelf; with
 * isPush each is also queued (op 0) for the cloud.
 */
class UpdateFolderTask(val database: BookDao, val userId: Int, val isPush: Boolean, val name: String, val bookIds: Set<Int>) : Runnable {
    override fun run() {
        bookIds.forEach { id ->
            database.getBook(id, userId)?.let {
                database.shelf.insert(
                    BookShelfBuilder(
                        id, it.name, it.cover?.vert.orEmpty(), it.authorName, it.updateTime, it.status == 2, it.lastChapterTitle,
                        it.chapterCount, false, 0, 0F, 0, 0F, System.currentTimeMillis(), userId, 1, name
                    ), true
                )
            }
            if (isPush) database.holder.db.shelfOpDao().insert(ShelfOp(bookId = id, uid = userId, op = 0))
        }
        database.shelf.moveBooks(userId, name, bookIds)
    }
}

/**
 * Puts the saved books on the user's shelf, one row each (the shelf's first books).
 */
class BookshelfUpdateTask(val database: BookDao, val userId: Int, val books: List<BookInfo>) : Runnable {
    override fun run() = books.forEach {
        database.holder.db.bookShelfDao().insert(BookShelf(userId = userId, sectionId = it.sectionId, bookId = it.bookId, bookName = it.name))
    }
}
