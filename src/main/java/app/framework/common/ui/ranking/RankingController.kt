package app.framework.common.ui.ranking

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedModel
import app.framework.common.ui.home.epoxy_models.LoadMoreModel
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.framework.common.ui.ranking.more.BookRankingMoreItem
import app.model.RankBook
import app.model.RankingTitle
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.lemonovel.app.R
import databinding.ItemRankingTitleBinding

/**
 * A ranking's title row, then its books in rank order and a load-more footer.
 */
class RankingController : EpoxyController() {
    private var title = RankingTitle()
    private val books = mutableListOf<RankBook>()
    var showLoadMore = false
    var showLoadMoreEnded = false
    var showLoadMoreFailed = false
    var onBookClick: ((RankBook, Int) -> Unit)? = null
    var onSelectClick: (() -> Unit)? = null
    var onRetryClick: (() -> Unit)? = null

    fun setRightTitleView(rankingTitle: RankingTitle) {
        title = rankingTitle
        requestModelBuild()
    }

    fun setBooks(list: List<RankBook>, append: Boolean) {
        if (!append) books.clear()
        books.addAll(list)
        requestModelBuild()
    }

    fun hasBooks() = books.isNotEmpty()

    override fun buildModels() {
        TitleModel(title, onSelectClick).id("ranking_title").addTo(this)
        books.forEachIndexed { i, book -> BookModel(book, i + 1, onBookClick).id("rank_book", book.bookId.toString()).addTo(this) }
        when {
            showLoadMoreEnded -> LoadMoreEndedModel().id("loadMoreEnded").addTo(this)
            showLoadMoreFailed -> LoadMoreFailedModel().apply { clickListener = onRetryClick }.id("loadMoreFailed").addTo(this)
            showLoadMore -> LoadMoreModel().id("loadMore").addTo(this)
        }
    }

    private class TitleModel(val title: RankingTitle, val onSelectClick: (() -> Unit)?) : ViewBindingEpoxyModelWithHolder() {
        override fun getDefaultLayout() = R.layout.item_ranking_title

        override fun bindView(view: View): ViewBinding = ItemRankingTitleBinding.bind(view)

        override fun bind(binding: ViewBinding) {
            with(binding as ItemRankingTitleBinding) {
                leftTitle.text = title.leftTitle
                rightTitle.text = title.rightTitle
                // Only a tab with several rankings lets the right title switch between them.
                rightTitle.setOnClickListener(if (title.selectMenu) View.OnClickListener { onSelectClick?.invoke() } else null)
            }
        }
    }

    private class BookModel(val book: RankBook, val rank: Int, val onBookClick: ((RankBook, Int) -> Unit)?) : EpoxyModel<BookRankingMoreItem>() {
        override fun getDefaultLayout() = R.layout.item_ranking_list_book

        override fun buildView(parent: ViewGroup) = BookRankingMoreItem(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun bind(view: BookRankingMoreItem) {
            view.book = book
            view.listener = { onBookClick?.invoke(book, rank) }
            view.showBook(rank)
        }

        override fun equals(other: Any?) = other is BookModel && other.book == book && other.rank == rank

        override fun hashCode() = book.hashCode() * 31 + rank
    }
}
