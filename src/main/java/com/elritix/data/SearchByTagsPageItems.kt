/*
 * Item builder for SearchByTagsPageMapper: it holds a single page and converts its data entries to
 * a new SearchBook list each time it is invoked.
 */
package com.elritix.data

import model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.ModelMappers

class SearchByTagsPageItems(private val page: PaginationModel<SearchBookModel>) : () -> List<SearchBook> {
    override fun invoke(): List<SearchBook> {
        return page.data.map { ModelMappers.toSearchBook(it) }
    }
}
