/*
 * Singleton function that converts network book models to SearchBooks through ModelMappers,
 * keeping their order; an empty list maps to an empty list.
 */
package com.elritix.data

import model.SearchBook
import com.elritix.data.network.model.SearchBookModel
import mapper.ModelMappers

object AuthorOtherBookMapper : (List<SearchBookModel>) -> List<SearchBook> {
    override fun invoke(books: List<SearchBookModel>): List<SearchBook> {
        return books.map { ModelMappers.toSearchBook(it) }
    }
}
