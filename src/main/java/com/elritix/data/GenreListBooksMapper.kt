/*
 * Converts every SearchBookModel in one page's data into a SearchBook, keeping their order, each
 * time it is invoked.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import mapper.toSearchBook
import model.SearchBook

internal class GenreListBooksMapper(
    private val page: PaginationModel<SearchBookModel>,
) : Function0<List<SearchBook>> {
    override fun invoke(): List<SearchBook> = page.data.map { it.toSearchBook() }
}
