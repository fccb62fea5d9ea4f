/*
 * Singleton that turns a network page into a Pagination by passing d0_2.a0 the page and a
 * CompletingBookPageItems for it, so item conversion runs only when that builder is invoked.
 */
package com.elritix.data

import model.Pagination
import model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import kotlinx.coroutines.d0_2

object CompletingBookPageMapper : (PaginationModel<SearchBookModel>) -> Pagination<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>): Pagination<SearchBook> {
        return d0_2.a0(page, CompletingBookPageItems(page))
    }
}
