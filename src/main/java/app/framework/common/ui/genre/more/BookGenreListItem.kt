/*
 * Epoxy model that shows one SearchBook's name, author and intro in the item_book_list row. book
 * must be set before bind runs, because bind reads it directly. A tap goes to a GenreClickListener
 * built from this model and the book's name.
 */
package app.framework.common.ui.genre.more

import android.view.View
import androidx.viewbinding.ViewBinding
import app.book.model.SearchBook
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.lemonovel.app.R
import databinding.ItemBookListBinding

/**
 * A book of a genre list; a tap gives its name and id.
 */
class BookGenreListItem : ViewBindingEpoxyModelWithHolder() {
    lateinit var book: SearchBook
    /**
     * The controller passes the fragment's handler in here, and that handler parses the second
     * string as a numeric book id.
     */
    var itemClickListener: ((String, String) -> Unit)? = null

    override fun getDefaultLayout() = R.layout.item_book_list

    override fun bindView(view: View): ViewBinding = ItemBookListBinding.bind(view)

    override fun bind(binding: ViewBinding) {
        with(binding as ItemBookListBinding) {
            bookName.text = book.name
            bookAuthor.text = book.authorName
            bookIntro.text = book.intro
            root.setOnClickListener(GenreClickListener(0, this@BookGenreListItem, book.name))
        }
    }
}
