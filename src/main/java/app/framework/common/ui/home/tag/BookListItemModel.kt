/*
 * Binds a search book's name, author, intro and comma-separated tags into the book-list layout,
 * with one TextView per tag. The setters return the model so calls chain, and book must be set
 * before bind.
 */
package app.framework.common.ui.home.tag

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.book.model.SearchBook
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.lemonovel.app.R
import databinding.ItemBookListBinding

/**
 * A book row with its tags; a tag tap gives the tag and the book's section.
 */
class BookListItemModel : ViewBindingEpoxyModelWithHolder() {
    private lateinit var book: SearchBook
    private var bookClick: ((SearchBook) -> Unit)? = null
    private var tagClick: ((String, String) -> Unit)? = null

    fun book(book: SearchBook) = apply { this.book = book }

    fun onBookClick(listener: (SearchBook) -> Unit) = apply { bookClick = listener }

    fun onTagClick(listener: (String, String) -> Unit) = apply { tagClick = listener }

    override fun getDefaultLayout() = R.layout.item_book_list

    override fun bindView(view: View): ViewBinding = ItemBookListBinding.bind(view)

    override fun bind(binding: ViewBinding) {
        with(binding as ItemBookListBinding) {
            bookName.text = book.name
            bookAuthor.text = book.authorName
            bookIntro.text = book.intro
            // Recycled rows still hold their old tags, so they are removed first.
            bookTags.removeAllViews()
            // Blank entries are dropped and the rest are not trimmed: "a,,b, " gives "a" and "b",
            // while "a, b" gives "a" and " b".
            book.tags.split(',').filter { it.isNotBlank() }.forEach { tag ->
                bookTags.addView(TextView(root.context).apply {
                    text = tag
                    setPadding(0, 0, 24, 0)
                    // The book's section id is passed in string form along with the tag.
                    setOnClickListener { tagClick?.invoke(tag, book.sectionId.toString()) }
                })
            }
            root.setOnClickListener { bookClick?.invoke(book) }
        }
    }
}
