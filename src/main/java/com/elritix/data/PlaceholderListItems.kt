package com.elritix.data

import app.model.PlaceholderBookList

/**
 * Declared to return a PlaceholderBookList, but no combination of section and num returns one.
 */
class PlaceholderListItems(private val section: Int?, dataHolder: EmptyDataHolder<List<PlaceholderBookList>>, private val num: Int?) : () -> PlaceholderBookList {
    override fun invoke(): PlaceholderBookList {
        // Fails with a NullPointerException whether or not a section is given.
        if (section != null) {
            throw NullPointerException()
        }
        // Reached only when section is null, whatever num holds.
        throw NullPointerException()
    }

}
