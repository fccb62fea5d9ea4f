/*
 * Binds a book's name and author into the store-book layout and sizes each cell as an equal share
 * of the grid's span count, so subclasses differ only in their column count.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import androidx.viewbinding.ViewBinding
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.model.Book
import com.lemonovel.app.R
import databinding.ItemStoreBookBinding

/**
 * A book of a section drawn in [columns] columns; index is its place in the section.
 */
abstract class BookCellModel(private val columns: Int) : ViewBindingEpoxyModelWithHolder() {
    /**
     * Must be set before bind runs; reading it while unset throws.
     */
    lateinit var book: Book
    var index = 0
    var clickListener: (() -> Unit)? = null

    override fun getDefaultLayout() = R.layout.item_store_book

    override fun bindView(view: View): ViewBinding = ItemStoreBookBinding.bind(view)

    override fun bind(binding: ViewBinding) {
        with(binding as ItemStoreBookBinding) {
            bookName.text = book.name
            bookAuthor.text = book.authorName
            // The lambda reads clickListener at tap time, so a listener set after bind still takes
            // effect.
            root.setOnClickListener { clickListener?.invoke() }
        }
    }

    /**
     * Integer division: 12 spans in 3 columns gives each cell 4; 10 spans in 4 columns gives 2, so
     * five cells fit a row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount / columns
}
