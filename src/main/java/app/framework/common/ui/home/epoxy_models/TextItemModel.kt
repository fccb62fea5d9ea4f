/*
 * Base of the load-more, banner, footer, topic and navigation lines; it binds text into the root
 * view of the text layout.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import androidx.viewbinding.ViewBinding
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.lemonovel.app.R
import databinding.ItemTextBinding

/**
 * A full-width line of text, tappable when clickListener is set.
 */
abstract class TextItemModel : ViewBindingEpoxyModelWithHolder() {
    var text: CharSequence = ""
    var clickListener: (() -> Unit)? = null

    override fun getDefaultLayout() = R.layout.item_text

    override fun bindView(view: View): ViewBinding = ItemTextBinding.bind(view)

    override fun bind(binding: ViewBinding) {
        with((binding as ItemTextBinding).root) {
            // this@TextItemModel is needed: inside with(root), a bare text means the view's own
            // text.
            text = this@TextItemModel.text
            // A null listener clears any handler left on a recycled view; setOnClickListener marks
            // the view clickable even for null, so isClickable is reset afterwards.
            setOnClickListener(clickListener?.let { click -> View.OnClickListener { click() } })
            isClickable = clickListener != null
        }
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount
}
