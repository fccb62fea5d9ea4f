package com.elritix.data.search

import app.book.model.SearchBook
import app.model.Pagination
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import kotlinx.coroutines.d0_2

/**
 * Represents the mapper for mapping the [PaginationModel] of [SearchBookModel] class to the [Pagination]
 * of [SearchBook] entity class.
 */
internal object CompletingBookPage : Function1<PaginationModel<SearchBookModel>, Pagination<SearchBook>> {
    /**
     * Passes both the page and an items builder that wraps that same page.
     */
    override fun invoke(it: PaginationModel<SearchBookModel>): Pagination<SearchBook> =
        d0_2.a0(it, CompletingBookItems(it))
}
