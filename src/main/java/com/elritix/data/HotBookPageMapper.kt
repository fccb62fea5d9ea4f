/*
 * Singleton page converter for hot books: d0_2.a0 receives the network page together with a
 * HotBookPageItems built from it, which yields the converted items when called.
 */
package com.elritix.data

import model.Pagination
import model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import kotlinx.coroutines.d0_2

object HotBookPageMapper : (PaginationModel<SearchBookModel>) -> Pagination<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>): Pagination<SearchBook> {
        return d0_2.a0(page, HotBookPageItems(page))
    }
}
