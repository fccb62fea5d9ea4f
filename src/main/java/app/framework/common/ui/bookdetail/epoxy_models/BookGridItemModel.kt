package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import android.widget.TextView
import app.book.model.SearchBook
import com.airbnb.epoxy.EpoxyModel
import com.lemonovel.app.R

/**
 * One of the author's other books, four to a row; index places it in its column.
 */
class BookGridItemModel(val index: Int, val book: SearchBook, val listener: (SearchBook) -> Unit) : EpoxyModel<View>() {
    override fun getDefaultLayout() = R.layout.book_grid_item

    override fun bind(view: View) {
        (view as TextView).text = book.name
        view.setOnClickListener { listener(book) }
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = 1
}
