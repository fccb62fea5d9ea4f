/*
 * Binds the book's name, author, score and status to the header layout and sets the folded
 * introduction. The arrow is decided inside a post, after layout, because makeTextLayout returns
 * null until the view has a width.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.framework.common.ui.bookdetail.DetailController
import app.framework.common.ui.bookdetail.FolderTextView
import app.model.Book
import com.airbnb.epoxy.EpoxyModel
import com.lemonovel.app.R

/**
 * The book's name, author, score, state and folded introduction.
 */
class DetailHeaderItem(val book: Book) : EpoxyModel<View>() {
    override fun getDefaultLayout() = R.layout.detail_header_item

    override fun bind(view: View) {
        val context = view.context
        view.findViewById<TextView>(R.id.detail_book_name).text = book.name
        view.findViewById<TextView>(R.id.detail_book_author).text = book.authorName
        view.findViewById<TextView>(R.id.detail_book_score).text = context.getString(R.string.detail_score, book.score)
        view.findViewById<TextView>(R.id.detail_book_status).text =
            context.getString(if (book.status == 1) R.string.detail_status_finished else R.string.detail_status_ongoing)
        val intro = view.findViewById<FolderTextView>(R.id.detail_book_intro)
        val arrow = view.findViewById<ImageView>(R.id.detail_intro_arrow)
        intro.fullText = book.intro
        // The arrow shows only when the text needs more lines than are shown folded.
        intro.post { arrow.visibility = if ((intro.makeTextLayout(intro.fullText)?.lineCount ?: 0) > intro.foldLine) View.VISIBLE else View.GONE }
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) =
        DetailController.spanSizeOverride(totalSpanCount, position, itemCount)
}
