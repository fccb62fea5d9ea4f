/*
 * Same shape as SearchBookPageMapper, but the items builder passed to d0_2.a0 alongside the page
 * is a SearchBookPageItems2, which converts the page's data when called.
 */
package com.elritix.data

import model.Pagination
import model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import kotlinx.coroutines.d0_2

object SearchBookPageMapper2 : (PaginationModel<SearchBookModel>) -> Pagination<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>): Pagination<SearchBook> {
        return d0_2.a0(page, SearchBookPageItems2(page))
    }
}
