/*
 * Builds the Pagination for name searches by handing d0_2.a0 the network page plus a
 * SearchBookByNamePageItems over it, so that items are converted only when that builder is
 * invoked.
 */
package com.elritix.data

import model.Pagination
import model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import kotlinx.coroutines.d0_2

object SearchBookByNamePageMapper : (PaginationModel<SearchBookModel>) -> Pagination<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>): Pagination<SearchBook> {
        return d0_2.a0(page, SearchBookByNamePageItems(page))
    }
}
