/*
 * Supplies one page's SearchBookModel entries as SearchBook entities, in order, for
 * SearchBookByNamePage to pass along with the page.
 */
package com.elritix.data.search

import androidx.constraintlayout.motion.widget.f_2
import app.book.model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import mapper.ModelMappers

internal class SearchBookByNameItems(
    private val page: PaginationModel<SearchBookModel>
) : Function0<List<SearchBook>> {
    /**
     * Maps again on every call, and an empty page yields an empty list.
     */
    override fun invoke(): List<SearchBook> {
        return page.data.map { ModelMappers.toSearchBook(it) }
    }
}
