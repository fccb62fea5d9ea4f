/*
 * Builds the detail page's Epoxy models from the fields the fragment sets, and builds nothing
 * until book is set. Rows come in this order: covers (when top data has books), header, catalog,
 * fans (once loaded), comments, then the author's books (when there are any). The fragment changes
 * a field and then calls requestModelBuild. Rows that use the companion's span size take the full
 * width.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import app.book.model.SearchBook
import app.framework.common.ui.bookdetail.epoxy_models.BookGridItemModel
import app.framework.common.ui.bookdetail.epoxy_models.DetailEntryItem
import app.framework.common.ui.bookdetail.epoxy_models.DetailHeaderItem
import app.framework.common.ui.bookdetail.epoxy_models.DetailTopFansItem
import app.framework.common.ui.bookdetail.epoxy_models.DetailTopViewPagerItem
import app.model.Book
import app.model.Chapter
import com.airbnb.epoxy.EpoxyController
import com.elritix.data.network.model.RewardTopThreeModel
import callbacks.ResultDispatcher
import com.lemonovel.app.R
import domain.BookDetailTopData

/**
 * The detail page: the covers of the list it was opened from, the book, its catalog, its top fans, its comments and the author's other books.
 */
class DetailController(val context: Context) : EpoxyController() {
    var book: Book? = null
    var topData: BookDetailTopData? = null
    var onTopBookClick: ((Int) -> Unit)? = null
    var chapters: List<Chapter> = emptyList()
    var fans: RewardTopThreeModel? = null
    var sameAuthor: List<SearchBook> = emptyList()
    var onCatalogClick: (() -> Unit)? = null
    var onFansClick: (() -> Unit)? = null
    var onCommentClick: (() -> Unit)? = null
    var onSameAuthorClick: (() -> Unit)? = null
    var onBookClick: (SearchBook) -> Unit = {}

    override fun buildModels() {
        val book = book ?: return
        // The listener is copied at build time, so a later change to onTopBookClick needs another
        // build.
        topData?.takeIf { it.books.isNotEmpty() }?.let { DetailTopViewPagerItem(it).apply { listener = onTopBookClick }.id("top").addTo(this) }
        DetailHeaderItem(book).id("header").addTo(this)
        // Until the catalog arrives, the count and latest title come from the book. A loaded
        // catalog of 120 chapters shows 120 and the title of its last chapter.
        val count = if (chapters.isEmpty()) book.chapterCount else chapters.size
        val latest = chapters.lastOrNull()?.title ?: book.lastChapterTitle
        DetailEntryItem(context.getString(R.string.detail_catalog), context.getString(R.string.detail_chapters, count, latest), onCatalogClick)
            .id("catalog").addTo(this)
        fans?.let { DetailTopFansItem(it).apply { listener = onFansClick }.id("fans").addTo(this) }
        DetailEntryItem(context.getString(R.string.detail_comments), "", onCommentClick).id("comments")
            .spanSizeOverride(ResultDispatcher(0)).addTo(this)
        if (sameAuthor.isNotEmpty()) {
            DetailEntryItem(context.getString(R.string.detail_same_author), book.authorName, onSameAuthorClick).id("author").addTo(this)
            // Ids pair "book" with the book id, so each book keeps a stable model id across
            // rebuilds. Epoxy rejects two models with the same id.
            sameAuthor.forEachIndexed { i, it -> BookGridItemModel(i, it, onBookClick).id("book", it.id.toLong()).addTo(this) }
        }
    }

    companion object {
        /**
         * Every row but the author's books takes the whole width.
         */
        @JvmStatic
        fun spanSizeOverride(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount

        /**
         * Gives the same value as spanSizeOverride, for example 4 in the fragment's four-column
         * grid.
         */
        fun spanSize(totalSpanCount: Int, position: Int, itemCount: Int) = spanSizeOverride(totalSpanCount, position, itemCount)
    }
}
