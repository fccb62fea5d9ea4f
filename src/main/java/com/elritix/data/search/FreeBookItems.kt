/*
 * Supplies the entries of one page as SearchBook entities, in their original order; FreeBookPage
 * passes an instance along with the page.
 */
package com.elritix.data.search

import androidx.constraintlayout.motion.widget.f_2
import app.book.model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import mapper.ModelMappers

/**
 * Each invoke maps page.data again, and an empty page gives an empty list.
 */
internal class FreeBookItems(
    private val page: PaginationModel<SearchBookModel>
) : Function0<List<SearchBook>> { override fun invoke() = page.data.map { ModelMappers.toSearchBook(it) }
}
