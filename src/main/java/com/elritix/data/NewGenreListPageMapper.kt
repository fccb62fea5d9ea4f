/*
 * Turns a paged search result into a domain Pagination by passing the page to d0_2.a0 together
 * with a NewGenreListBooksMapper over it, so the item conversion is handed over as a function.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import kotlinx.coroutines.d0_2
import model.Pagination
import model.SearchBook

/**
 * Mapper between [Pagination<SearchBook>] and [PaginationModel<SearchBookModel>]
 */
internal object NewGenreListPageMapper :
        Function1<PaginationModel<SearchBookModel>, Pagination<SearchBook>> {
    override fun invoke(it: PaginationModel<SearchBookModel>): Pagination<SearchBook> =
        d0_2.a0(it, NewGenreListBooksMapper(it))
}
