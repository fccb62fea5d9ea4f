/*
 * Callable that accepts a SearchHotModel and returns Unit; it is constructed with a holder of
 * string lists.
 */
package com.elritix.data

import com.elritix.data.network.model.SearchHotModel

class SearchHotWordNewHandler(dataHolder: EmptyDataHolder<List<String>>) : (SearchHotModel) -> Unit {
    override fun invoke(model: SearchHotModel) {
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }
}
