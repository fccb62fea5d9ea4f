/*
 * Binds one group title in the top bar, bold when selected. Clicks go to a DiscoverClickListener
 * that gets this model, and getGroup and position expose what was bound.
 */
package app.framework.common.ui.genre.epoxy_models

import android.graphics.Typeface
import android.view.View
import androidx.viewbinding.ViewBinding
import app.framework.common.ui.discover.DiscoverClickListener
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.model.NewGenreGroup
import com.lemonovel.app.R
import databinding.ItemTextBinding

/**
 * A group's title in the top row; the selected one is bold.
 */
class GenreTopItem : ViewBindingEpoxyModelWithHolder() {
    /**
     * Set through group before binding; reading it earlier throws.
     */
    private lateinit var genreGroup: NewGenreGroup
    var position = 0
    var selected = false
    var clickListener: ((NewGenreGroup, Int) -> Unit)? = null

    fun group(group: NewGenreGroup) = apply { genreGroup = group }

    fun getGroup() = genreGroup

    override fun getDefaultLayout() = R.layout.item_text

    override fun bindView(view: View): ViewBinding = ItemTextBinding.bind(view)

    override fun bind(binding: ViewBinding) {
        with((binding as ItemTextBinding).root) {
            text = genreGroup.title
            typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            setOnClickListener(DiscoverClickListener(this@GenreTopItem, 1))
        }
    }

    /**
     * Including selected in equality makes Epoxy see a changed model when the selection moves, so
     * the old and new titles rebind.
     */
    override fun equals(other: Any?) = super.equals(other) && other is GenreTopItem && other.selected == selected

    /**
     * Kept in step with equals, so equal models hash alike.
     */
    override fun hashCode() = super.hashCode() * 31 + selected.hashCode()
}
