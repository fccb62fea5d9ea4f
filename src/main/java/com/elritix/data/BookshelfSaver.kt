/*
 * Saves a fetched book list as entities, then runs a BookshelfUpdateTask for the current user
 * inside one database transaction.
 */
package com.elritix.data

import com.elritix.data.database.BookshelfUpdateTask
import com.elritix.data.network.model.BookModel
import converter.toBookEntity

/**
 * Save list of Book to database
 */
internal class BookshelfSaver(
    private val repository: RecommendDataRepository,
) : Function1<List<BookModel>, Unit> {
    override fun invoke(book: List<BookModel>) {
        repository.dataSource.database.saveBooks(book.map { it.toBookEntity() }, true)
        val database = repository.dataSource.database
        val books = book.map { it.toBookEntity() }
        val userId = repository.dataSource.getUserId()
        // Unlike the library flow, this task receives the converted entity objects rather than the
        // books' ids.
        database.appDatabase.db.runInTransaction(BookshelfUpdateTask(database, userId, books))
    }
}
