/*
 * Epoxy model for one cover in the top row of recommendations. The selected book is raised with an
 * accent background, and the others lie flat on white. Both branches set elevation and colour, so
 * a recycled view never keeps a stale highlight. A click anywhere on the item calls clickListener.
 */
package app.framework.common.ui.reader.end.epoxy_model

import androidx.core.content.ContextCompat

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.lemonovel.app.R

import app.model.EndPageBook

import com.bumptech.glide.Glide

import androidx.viewbinding.ViewBinding

import databinding.EndBookRecommendTopItemBinding

abstract class EndBookRecommendTopItem : ViewBindingEpoxyModelWithHolder() {

    /**
     * lateinit, so bind throws unless the book is set first.
     */
    lateinit var endPageBook: EndPageBook

    var clickListener: (() -> Unit)? = null

    override fun bind(binding: ViewBinding) {
        with(binding as EndBookRecommendTopItemBinding) {
            val bookCover = bookAvatar

            // Shows place_holder_cover while loading and default_cover if the load fails.
            Glide.with(bookAvatar)
                .load(endPageBook.cover?.bigUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .into(bookCover)

            // Selected: elevation 10 and colorAccent background.
            if (endPageBook.selected) {
                cardView.setCardElevation(10F)
                cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        cardView.context,
                        R.color.colorAccent
                    )
                )
            } else {
                // Unselected: no elevation and a white background.
                cardView.setCardElevation(0F)
                cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        cardView.context,
                        R.color.white
                    )
                )
            }

            // With no clickListener set, a click does nothing.
            root.setOnClickListener {
                clickListener?.invoke()
            }
        }
    }
}
