package app.framework.common.ui.home.epoxy_models

import android.widget.TextView
import app.framework.common.ui.dialog.ViewClickListener
import app.model.Banner
import com.airbnb.epoxy.EpoxyModel
import com.lemonovel.app.R

/**
 * A store banner shown as a line of its text; a tap gives its place id and the banner.
 */
class TopicStreamerItem(val posId: String, val recommendBanner: Banner) : EpoxyModel<TextView>() {
    var clickListener: ((String, Banner) -> Unit)? = null

    override fun getDefaultLayout() = R.layout.item_text

    override fun bind(view: TextView) {
        view.text = recommendBanner.desc
        view.setOnClickListener(ViewClickListener(this, 4))
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount
}
