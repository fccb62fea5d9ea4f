/*
 * Item builder for SearchBookPageMapper3: it captures a network page and, each time it is called,
 * returns the page's data converted to SearchBooks.
 */
package com.elritix.data

import model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.ModelMappers

class SearchBookPageItems3(private val page: PaginationModel<SearchBookModel>) : () -> List<SearchBook> {
    override fun invoke(): List<SearchBook> {
        return page.data.map { ModelMappers.toSearchBook(it) }
    }
}
