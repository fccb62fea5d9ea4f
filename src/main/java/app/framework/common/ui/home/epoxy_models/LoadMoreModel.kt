/*
 * A text line showing the loading string while the next page loads, read on each bind.
 */
package app.framework.common.ui.home.epoxy_models

import androidx.viewbinding.ViewBinding
import com.lemonovel.app.R
import databinding.ItemTextBinding

class LoadMoreModel : TextItemModel() {
    override fun bind(binding: ViewBinding) {
        // The text must be set before the base bind copies it into the view.
        text = (binding as ItemTextBinding).root.context.getString(R.string.load_more_loading)
        super.bind(binding)
    }
}
