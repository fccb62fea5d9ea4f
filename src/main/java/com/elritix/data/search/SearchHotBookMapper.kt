/*
 * Turns a network hot-book block into a SearchHotBook. posId and title are kept as they are, and
 * each of its books is converted to a SearchBook in the same order.
 */
package com.elritix.data.search

import androidx.constraintlayout.motion.widget.f_2
import app.book.model.SearchHotBook
import com.elritix.data.search.network.model.SearchHotBookModel
import mapper.ModelMappers

internal object SearchHotBookMapper : Function1<SearchHotBookModel, SearchHotBook> {
    override fun invoke(it: SearchHotBookModel): SearchHotBook {
        return SearchHotBook(
            posId = it.posId,
            title = it.title,
            books = it.books.map { model ->
                ModelMappers.toSearchBook(model)
            }
        )
    }
}
