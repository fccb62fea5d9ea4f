/*
 * Epoxy model for one recommended book, showing its name, intro, rating, cover and first tag. The
 * tag area is hidden when the book has no tags. Otherwise only tags[0] appears, and its
 * description view gets a language code derived from book.lang.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.view.View

import androidx.activity.u_2

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.lemonovel.app.R

import app.model.EndPageBook

import com.bumptech.glide.Glide

import androidx.viewbinding.ViewBinding

import databinding.EndBookRecommendItemBinding

abstract class EndBookRecommendItem : ViewBindingEpoxyModelWithHolder() {

    lateinit var book: EndPageBook

    override fun bind(binding: ViewBinding) {
        with(binding as EndBookRecommendItemBinding) {
            bookName.text = book.name
            // The book id rides on the name view as its tag, so it can be read from the view
            // alone.
            bookName.tag = book.bookId

            // content
            bookIntro.text = book.intro
            ratingBar.setRating(book.rating)

            val bookCover = bookAvatar

            // A null cover gives an empty string rather than null; the cross-fade is added to the
            // request that this call returns.
            u_2.b(
                Glide.with(bookAvatar),
                book.cover?.bigUrl ?: "",
                R.drawable.default_cover,
                R.drawable.place_holder_cover
            )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(bookCover)

            //Tags
            if (book.tags.isNotEmpty()) {
                tagLayout.visibility = View.VISIBLE
                // Only the first tag is shown, however many the book has.
                tagBackground.text = book.tags[0].name

                if (book.tags[0].description.isNotEmpty()) {
                    tagIntro.text = book.tags[0].description
                    // Codes 1 and 2 both map to zh, 7 to en, 9 to es, 17 to th and 21 to ru; any
                    // other, such as 5, yields an empty code.
                    val lang = when (book.lang) {
                        1 -> "zh"
                        2 -> "zh"
                        7 -> "en"
                        9 -> "es"
                        17 -> "th"
                        21 -> "ru"
                        else -> ""
                    }
                    tagIntro.setLang(lang)
                } else {
                    // Both text and language are reset because a recycled view would otherwise
                    // keep the previous book's description.
                    tagIntro.text = ""
                    tagIntro.setLang("")
                }
            } else {
                // GONE also frees the layout space the tag area used.
                tagLayout.visibility = View.GONE
            }
        }
    }
}
