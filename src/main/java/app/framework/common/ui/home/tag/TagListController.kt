/*
 * Epoxy controller for a paged tag book list. It keeps every loaded book in totalBooks along with
 * three footer flags, and each public change rebuilds the list through setData(totalBooks).
 * buildModels emits one item per book followed by at most one footer. setBooks replaces the list,
 * while addBooks appends a page and clears the footer flags.
 */
package app.framework.common.ui.home.tag

import app.framework.common.ui.home.epoxy_models.LoadMoreEndedModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedModel
import app.framework.common.ui.home.epoxy_models.LoadMoreModel
import com.airbnb.epoxy.TypedEpoxyController
import app.book.model.SearchBook

class TagListController : TypedEpoxyController<List<SearchBook>>() {

    private val totalBooks = mutableListOf<SearchBook>()
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false
    var showLoadMore = false
    private var bookItemClickedListener: ((String, String?, String?, Int?) -> Unit)? = null
    var mFlItemClick: ((String, String) -> Unit)? = null

    /**
     * Model ids come from the book id, so each book should appear only once in the data. Footer
     * priority is ended, then failed, then loading. The setters don't clear each other's flags, so
     * showLoadMoreFailed followed by showLoadMore still shows the failed footer until
     * resetLoadMoreState or addBooks runs.
     */
    override fun buildModels(data: List<SearchBook>) {

        data.forEach {
            add(
                BookListItemModel().apply {
                    id("bookMoreListItem ${it.id}")
                    book(it)
                    onBookClick { book ->
                        bookItemClickedListener?.invoke(book.id.toString(), null, null, null)
                    }
                    onTagClick { tag, section ->
                        mFlItemClick?.invoke(tag, section)
                    }
                }
            )
        }
        when {
            showLoadMoreEnded -> {
                add(LoadMoreEndedModel().apply {
                    id("loadMoreEndedModel")
                })
            }
            showLoadMoreFailed -> {
                add(LoadMoreFailedModel().apply {
                    id("loadMoreFailedModel")
                })
            }
            showLoadMore -> {
                add(LoadMoreModel().apply {
                    id("loadMoreModel")
                })
            }
        }
    }

    /**
     * Replaces the content without touching the footer flags.
     */
    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun hasBooks(): Boolean = totalBooks.isNotEmpty()

    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun showLoadMore() {
        showLoadMore = true
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    /**
     * Only clears the flags; the list is not rebuilt until the next setData call.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun setOnBookItemClickedListener(callback: ((String, String?, String?, Int?) -> Unit)?) {
        bookItemClickedListener = callback
    }

    companion object {
        const val TAG = "TagListController"
    }
}
