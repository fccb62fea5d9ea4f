/*
 * Persists a fetched book list by saving the converted entities and then running a library update
 * for the current user with the books' ids.
 */
package com.elritix.data

import com.elritix.data.database.BookLibraryUpdateTask
import com.elritix.data.network.model.BookModel
import converter.toBookEntity

/**
 * Save list of Book to database
 */
internal class BookLibrarySaver(
    private val repository: RecommendDataRepository,
) : Function1<List<BookModel>, Unit> {
    override fun invoke(book: List<BookModel>) {
        repository.dataSource.database.saveBooks(book.map { it.toBookEntity() }, true)
        val database = repository.dataSource.database
        val ids = book.map { it.id }
        val userId = repository.dataSource.getUserId()
        // The update task runs inside a single database transaction, after the entities above have
        // already been saved.
        database.appDatabase.db.runInTransaction(BookLibraryUpdateTask(database, userId, ids))
    }
}
