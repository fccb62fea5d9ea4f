/*
 * Singleton converter for new tag-search pages: d0_2.a0 gets the network page and a
 * SearchByTagsNewPageItems over it, so the items are converted only when that builder runs.
 */
package com.elritix.data

import model.Pagination
import model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import kotlinx.coroutines.d0_2

object SearchByTagsNewPageMapper : (PaginationModel<SearchBookModel>) -> Pagination<SearchBook> {
    override fun invoke(page: PaginationModel<SearchBookModel>): Pagination<SearchBook> {
        return d0_2.a0(page, SearchByTagsNewPageItems(page))
    }
}
