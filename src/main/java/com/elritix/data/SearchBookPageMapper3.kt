/*
 * Converts a network page to a Pagination by calling d0_2.a0 with the page and a
 * SearchBookPageItems3, a builder that yields the SearchBooks when it is invoked.
 */
package com.elritix.data

import model.Pagination
import model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import kotlinx.coroutines.d0_2

object SearchBookPageMapper3 : (PaginationModel<SearchBookModel>) -> Pagination<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>): Pagination<SearchBook> {
        return d0_2.a0(page, SearchBookPageItems3(page))
    }
}
