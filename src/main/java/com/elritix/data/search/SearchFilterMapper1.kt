package com.elritix.data.search

import androidx.constraintlayout.motion.widget.f_2
import app.book.model.SearchFilter
import com.elritix.data.search.network.model.SearchFilterModel
import mapper.ModelMappers

/**
 * Represents the mapper for mapping the [SearchFilterModel] to the [SearchFilter] entity class.
 */
internal object SearchFilterMapper1 : Function1<SearchFilterModel, SearchFilter> {
    /**
     * Uses the same call as SearchFilterMapper2, so both mappers give identical results.
     */
    override fun invoke(it: SearchFilterModel): SearchFilter = ModelMappers.toSearchFilter(it)
}
