/*
 * Callable that takes a string array and returns Unit, constructed with a holder of string lists
 * and a section number.
 */
package com.elritix.data

class SearchHotWordHandler(dataHolder: EmptyDataHolder<List<String>>, private val section: Int) : (Array<String>) -> Unit {
    override fun invoke(sections: Array<String>) {
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }
}
