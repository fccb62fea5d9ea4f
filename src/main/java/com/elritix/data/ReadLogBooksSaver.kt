/*
 * Converts fetched books to entities and saves them in one call, without the per-user update task
 * that the bookshelf and library savers run.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel
import converter.toBookEntity

/**
 * Save list of Book to database
 */
internal class ReadLogBooksSaver(
    private val repository: RecommendDataRepository,
) : Function1<List<BookModel>, Unit> {

    override fun invoke(book: List<BookModel>) {
        repository.dataSource.database.saveBooks(book.map { it.toBookEntity() }, true)
    }
}
