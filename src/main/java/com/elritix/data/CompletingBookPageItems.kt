/*
 * Item builder for CompletingBookPageMapper: it holds one network page, and each call converts
 * that page's data entries to SearchBooks in their original order.
 */
package com.elritix.data

import model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.ModelMappers

class CompletingBookPageItems(private val page: PaginationModel<SearchBookModel>) : () -> List<SearchBook> {
    override fun invoke(): List<SearchBook> {
        return page.data.map { ModelMappers.toSearchBook(it) }
    }
}
