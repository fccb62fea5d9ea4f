/*
 * Builds the Pagination for tag searches by passing d0_2.a0 the page and a SearchByTagsPageItems,
 * which produces the converted SearchBooks when that builder is called.
 */
package com.elritix.data

import model.Pagination
import model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import kotlinx.coroutines.d0_2

object SearchByTagsPageMapper : (PaginationModel<SearchBookModel>) -> Pagination<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>): Pagination<SearchBook> {
        return d0_2.a0(page, SearchByTagsPageItems(page))
    }
}
