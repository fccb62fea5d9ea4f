package com.elritix.data

class SearchHotWordItems(private val section: Int?, dataHolder: EmptyDataHolder<List<String>>) : () -> List<String> {
    override fun invoke(): List<String> {
        // Fails with a NullPointerException whether or not a section is given.
        if (section != null) {
            throw NullPointerException()
        }
        // Reached only when section is null; a non-null section throws above instead.
        throw NullPointerException()
    }

}
