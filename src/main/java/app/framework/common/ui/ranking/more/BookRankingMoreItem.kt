/*
 * A frame view that shows one ranking row, filling it with the rank number and the name and author
 * of its assigned book, and passing taps to an optional callback.
 */
package app.framework.common.ui.ranking.more

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lemonovel.app.R
import app.model.RankBook
import w1.ItemRankingListBookBinding

class BookRankingMoreItem(context: Context) : FrameLayout(context) {
    /**
     * The row is inflated with attachToRoot false and then added by hand, so it is created and
     * attached only when showBook first reads the binding.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ranking_list_book, this, false)
        addView(view)
        ItemRankingListBookBinding.bind(view)
    }
    var visibleChangeListener: ((Boolean) -> Unit)? = null

    /**
     * This must be set before showBook is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var book: RankBook

    var listener: (() -> Unit)? = null

    /**
     * Shows book at place rank; a tap calls listener.
     */
    fun showBook(rank: Int) {
        binding.rankingNo.text = rank.toString()
        binding.bookName.text = book.name
        binding.bookAuthor.text = book.authorName
        setOnClickListener { listener?.invoke() }
    }

}
