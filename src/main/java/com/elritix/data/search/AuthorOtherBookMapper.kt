package com.elritix.data.search

import androidx.constraintlayout.motion.widget.f_2
import app.book.model.SearchBook
import com.elritix.data.search.network.model.SearchBookModel
import mapper.ModelMappers

/**
 * Represents the mapper for getting the list of other search books by the author.
 */
internal object AuthorOtherBookMapper : Function1<List<SearchBookModel>, List<SearchBook>> {
    /**
     * Keeps the input order, and an empty input list gives an empty result.
     */
    override fun invoke(it: List<SearchBookModel>): List<SearchBook> = it.map { model ->
        ModelMappers.toSearchBook(model)
    }
}
