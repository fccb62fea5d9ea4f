package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import android.widget.TextView
import app.framework.common.ui.bookdetail.DetailController
import com.airbnb.epoxy.EpoxyModel
import com.lemonovel.app.R

/**
 * A titled row of the detail page (catalog, comments, the author's books) whose tap opens the page
 * behind it.
 */
class DetailEntryItem(val title: String, val info: String, val listener: (() -> Unit)?) : EpoxyModel<View>() {
    override fun getDefaultLayout() = R.layout.detail_entry_item

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.detail_entry_title).text = title
        view.findViewById<TextView>(R.id.detail_entry_info).text = info
        view.setOnClickListener { listener?.invoke() }
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) =
        DetailController.spanSizeOverride(totalSpanCount, position, itemCount)
}
