/*
 * Binds a horizontal RecyclerView of book covers loaded with Glide, creating a new adapter over
 * topData.books on each bind. Item taps are routed through DispatchingCallback with this model.
 * handleItemClick turns a tapped position into that book's id for listener.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.DetailController
import app.model.BookDetailTopBook
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import domain.BookDetailTopData

/**
 * The covers of the list the book page was opened from, in a row; a tap opens that book.
 */
class DetailTopViewPagerItem(val topData: BookDetailTopData) : EpoxyModel<View>() {
    var listener: ((Int) -> Unit)? = null

    override fun getDefaultLayout() = R.layout.detail_top_pager_item

    override fun bind(view: View) {
        val list = view as RecyclerView
        list.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter uses topData.books directly, so adapter positions match that list's indices.
        val adapter = object : BaseQuickAdapter<BookDetailTopBook, BaseViewHolder>(R.layout.detail_top_book_item, topData.books) {
            override fun convert(helper: BaseViewHolder, item: BookDetailTopBook) {
                Glide.with(helper.itemView).load(item.vert).into(helper.getView<ImageView>(R.id.detail_top_cover))
            }
        }
        adapter.setOnItemClickListener(DispatchingCallback(this, 0))
        list.adapter = adapter
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) =
        DetailController.spanSizeOverride(totalSpanCount, position, itemCount)

    companion object {
        fun handleItemClick(item: DetailTopViewPagerItem, position: Int) {
            // The position indexes topData.books, so position 2 passes the third book's id. A
            // position outside the list throws.
            item.listener?.invoke(item.topData.books[position].id)
        }
    }
}
