/*
 * Converts a page of free books by giving d0_2.a0 both the raw page and a FreeBookPageItems
 * wrapping it; the SearchBook list is produced only if that callable runs.
 */
package com.elritix.data

import model.Pagination
import model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import kotlinx.coroutines.d0_2

object FreeBookPageMapper : (PaginationModel<SearchBookModel>) -> Pagination<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>): Pagination<SearchBook> {
        return d0_2.a0(page, FreeBookPageItems(page))
    }
}
