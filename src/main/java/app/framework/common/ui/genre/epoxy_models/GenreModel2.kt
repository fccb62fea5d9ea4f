package app.framework.common.ui.genre.epoxy_models

import android.view.View
import androidx.viewbinding.ViewBinding
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.lemonovel.app.R
import databinding.ItemTextBinding

/**
 * A genre cell of a two-column grid; bookSize is its place in its group.
 */
abstract class GenreModel2 : ViewBindingEpoxyModelWithHolder() {
    var bookSize = 0

    override fun getDefaultLayout() = R.layout.item_text

    override fun bindView(view: View): ViewBinding = ItemTextBinding.bind(view)

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount / 2
}
