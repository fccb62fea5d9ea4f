/*
 * Converts one hot-book section from its network model, copying posId and title unchanged and
 * mapping each contained book to a SearchBook.
 */
package com.elritix.data

import model.SearchHotBook
import com.elritix.data.network.model.SearchHotBookModel
import mapper.ModelMappers

object HotBookMapper : (SearchHotBookModel) -> SearchHotBook {
    override fun invoke(hot: SearchHotBookModel): SearchHotBook {
        return SearchHotBook(
            hot.posId,
            hot.title,
            hot.books.map { ModelMappers.toSearchBook(it) }
        )
    }
}
