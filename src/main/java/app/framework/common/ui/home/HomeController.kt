/*
 * Builds the Epoxy models for a store page on a 12-span grid. The models come from the navigation
 * entries, the sections set by setSections and the books appended by addBooks, and each change
 * asks for a rebuild. Book cells report clicks with the book, its section (null for list books)
 * and an ItemSensorData of its positions. refreshData empties everything before a reload, and
 * hasData tells callers whether anything is on screen.
 */
package app.framework.common.ui.home

import app.framework.common.ui.home.epoxy_models.BookCellModel
import app.framework.common.ui.home.epoxy_models.BookPairModel
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedModel
import app.framework.common.ui.home.epoxy_models.LoadMoreModel
import app.framework.common.ui.home.epoxy_models.NavigationModel
import app.framework.common.ui.home.epoxy_models.QuadBookModel
import app.framework.common.ui.home.epoxy_models.RankingBookModel
import app.framework.common.ui.home.epoxy_models.SectionHeaderModel
import app.framework.common.ui.home.epoxy_models.TopTagsItem
import app.framework.common.ui.home.epoxy_models.TripleBookModel
import app.model.Book
import app.model.Recommend3
import com.airbnb.epoxy.EpoxyController
import domain.StoreNavigationItem

/**
 * The store's navigation strip, then its sections, each a header (and its tags) over its books laid out by the section's type, then an optional
 * titled list of books with a load-more footer. Sections without books are left out.
 */
class HomeController : EpoxyController() {
    /**
     * Replaced as a whole by setSections.
     */
    private var sections = listOf<Recommend3>()
    /**
     * Grows through addBooks, and only refreshData empties it.
     */
    private val books = mutableListOf<Book>()
    var listTitle: String? = null
    var showLoadMore = false
    var showLoadMoreEnded = false
    var showLoadMoreFailed = false
    var onBookClick: ((Book, Recommend3?, ItemSensorData) -> Unit)? = null
    var onMoreClick: ((Recommend3) -> Unit)? = null
    var onTagClick: ((String, Recommend3) -> Unit)? = null
    var onRetryClick: (() -> Unit)? = null
    /**
     * Setting this does not rebuild by itself; the entries appear at the next build.
     */
    var navigations = listOf<StoreNavigationItem>()
    var onNavigationClick: ((StoreNavigationItem) -> Unit)? = null

    init {
        spanCount = SPAN_COUNT
    }

    fun setSections(list: List<Recommend3>) {
        sections = list
        requestModelBuild()
    }

    fun addBooks(list: List<Book>) {
        books.addAll(list)
        requestModelBuild()
    }

    /**
     * Sections with no books do not count, which matches what buildModels leaves out.
     */
    fun hasData() = sections.any { it.books.isNotEmpty() } || books.isNotEmpty()

    fun refreshData() {
        sections = emptyList()
        books.clear()
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
        requestModelBuild()
    }

    override fun buildModels() {
        navigations.forEach { item ->
            NavigationModel().apply {
                text = item.title
                clickListener = { onNavigationClick?.invoke(item) }
            }.id("navigation", item.link).addTo(this)
        }
        // The section index counts only sections that have books, because the filter runs first.
        // For example, with sections A (empty), B and C, B gets 0 and C gets 1.
        sections.filter { it.books.isNotEmpty() }.forEachIndexed { section, recommend ->
            SectionHeaderModel().apply {
                title = recommend.name
                // The more link is set only if a handler exists at build time.
                if (onMoreClick != null) moreClickListener = { onMoreClick?.invoke(recommend) }
            }.id("header", recommend.id.toString()).addTo(this)
            // A tags row appears only for sections that have tags, and a tag click carries the tag
            // and its section.
            if (recommend.tags.isNotEmpty()) {
                TopTagsItem(recommend).apply { tagClickListener = { onTagClick?.invoke(it, recommend) } }
                    .id("tags", recommend.id.toString()).addTo(this)
            }
            // Model ids join the section id and the book id, so a book shown in two sections still
            // gets two distinct ids.
            recommend.books.forEachIndexed { i, book ->
                cellModel(recommend.type).apply {
                    this.book = book
                    index = i
                    // i is the book's position within its section, and section is its index among
                    // the shown sections; that index is passed twice.
                    clickListener = { onBookClick?.invoke(book, recommend, ItemSensorData(book.id.toString(), i, section, section, recommend.id.toString())) }
                }.id("book", "${recommend.id}_${book.id}").addTo(this)
            }
        }
        // The list header appears only when a title is set and there are books.
        listTitle?.takeIf { books.isNotEmpty() }?.let {
            SectionHeaderModel().apply { title = it }.id("list_header").addTo(this)
        }
        // List book ids use the book id alone, so each book should appear only once in the list.
        books.forEachIndexed { i, book ->
            BookPairModel().apply {
                this.book = book
                index = i
                // List books pass their position twice and no section.
                clickListener = { onBookClick?.invoke(book, null, ItemSensorData(book.id.toString(), i, i)) }
            }.id("list_book", book.id.toString()).addTo(this)
        }
        when {
            // Only one footer is shown: ended beats failed, and failed beats loading.
            showLoadMoreEnded -> LoadMoreEndedModel().id("loadMoreEnded").addTo(this)
            showLoadMoreFailed -> LoadMoreFailedModel().apply { clickListener = onRetryClick }.id("loadMoreFailed").addTo(this)
            showLoadMore -> LoadMoreModel().id("loadMore").addTo(this)
        }
    }

    companion object {
        /**
         * 12 divides evenly by 2, 3 and 4, the column counts of the cell layouts.
         */
        const val SPAN_COUNT = 12

        /** A section's type picks its layout: 2 three columns, 3 four, 4 a two-column ranking, else two. */
        fun cellModel(type: Int): BookCellModel = when (type) {
            2 -> TripleBookModel()
            3 -> QuadBookModel()
            4 -> RankingBookModel()
            else -> BookPairModel()
        }

        /**
         * Ignores position and itemCount and returns the full count, so any model using it spans
         * the whole row, for example 12 of 12.
         */
        @JvmStatic
        fun spanSizeOverride(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount
    }
}
