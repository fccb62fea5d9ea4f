/*
 * Builds the Epoxy list for one genre: a BookGenreListItem for each stored book, then at most one
 * footer. setBooks replaces or extends the stored books and asks for a rebuild. The fragment sets
 * the three footer flags before a rebuild. buildModels checks them in the order ended, failed,
 * loading, so only the first true flag gets a footer.
 */
package app.framework.common.ui.genre.more

import app.book.model.SearchBook
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedModel
import app.framework.common.ui.home.epoxy_models.LoadMoreModel
import com.airbnb.epoxy.EpoxyController

/**
 * A genre's books and the load-more footer.
 */
class GenreMoreController : EpoxyController() {
    private val books = mutableListOf<SearchBook>()
    var showLoadMore = false
    var showLoadMoreEnded = false
    var showLoadMoreFailed = false
    var itemClickListener: ((String, String) -> Unit)? = null
    var onRetryClick: (() -> Unit)? = null

    /**
     * With append false the stored books restart, as for a new first page; with true the page goes
     * after the books already held.
     */
    fun setBooks(list: List<SearchBook>, append: Boolean) {
        if (!append) books.clear()
        books.addAll(list)
        requestModelBuild()
    }

    override fun buildModels() {
        books.forEach {
            // Each model's id comes from its book's id, so Epoxy can match rows across rebuilds.
            BookGenreListItem().apply {
                book = it
                itemClickListener = this@GenreMoreController.itemClickListener
            }.id("genre_book", it.id.toString()).addTo(this)
        }
        when {
            showLoadMoreEnded -> LoadMoreEndedModel().id("loadMoreEnded").addTo(this)
            showLoadMoreFailed -> LoadMoreFailedModel().apply { clickListener = onRetryClick }.id("loadMoreFailed").addTo(this)
            showLoadMore -> LoadMoreModel().id("loadMore").addTo(this)
        }
    }
}
