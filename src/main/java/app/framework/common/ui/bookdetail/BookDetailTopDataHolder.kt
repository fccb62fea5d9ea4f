package app.framework.common.ui.bookdetail

import domain.BookDetailTopData

/**
 * The top data a list leaves for the book page it opens, by the list's page id.
 */
object BookDetailTopDataHolder {
    private val data = HashMap<String, BookDetailTopData>()

    fun put(pageId: String, topData: BookDetailTopData) {
        data[pageId] = topData
    }

    fun get(pageId: String): BookDetailTopData? = data[pageId]
}
