package com.elritix.data

class SearchHotWordNewItems(dataHolder: EmptyDataHolder<List<String>>) : () -> List<String> {
    /**
     * Declared to return a list, yet no call ever produces one.
     */
    override fun invoke(): List<String> {
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }
}
