/*
 * Callable that takes a PlaceholderListModel and returns Unit; it is constructed with a holder of
 * placeholder book lists and a section id.
 */
package com.elritix.data

import app.model.PlaceholderBookList
import com.elritix.data.network.model.PlaceholderListModel

class PlaceholderListHandler(dataHolder: EmptyDataHolder<List<PlaceholderBookList>>, private val sectionId: Int) : (PlaceholderListModel) -> Unit {
    override fun invoke(model: PlaceholderListModel) {
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }
}
