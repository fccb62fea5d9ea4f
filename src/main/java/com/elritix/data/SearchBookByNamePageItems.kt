/*
 * Item builder for SearchBookByNamePageMapper: on each call it maps the captured page's data to
 * SearchBooks, keeping order and giving an empty list for empty data.
 */
package com.elritix.data

import model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.ModelMappers

class SearchBookByNamePageItems(private val page: PaginationModel<SearchBookModel>) : () -> List<SearchBook> {
    override fun invoke(): List<SearchBook> {
        return page.data.map { ModelMappers.toSearchBook(it) }
    }
}
