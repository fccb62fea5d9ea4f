/*
 * Item builder for SearchBookPageMapper: it holds one network page and turns its data into a fresh
 * SearchBook list on each call.
 */
package com.elritix.data

import model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.ModelMappers

class SearchBookPageItems(private val page: PaginationModel<SearchBookModel>) : () -> List<SearchBook> {
    override fun invoke(): List<SearchBook> {
        return page.data.map { ModelMappers.toSearchBook(it) }
    }
}
