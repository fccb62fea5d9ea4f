/*
 * Shows the top fans' names followed by the formatted fan count, joined by " · ", in the shared
 * entry layout.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import android.widget.TextView
import app.framework.common.ui.bookdetail.DetailController
import com.airbnb.epoxy.EpoxyModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.lemonovel.app.R

/**
 * The three fans who gave the book most, with the number of fans; a tap opens the ranking.
 */
class DetailTopFansItem(val fans: RewardTopThreeModel) : EpoxyModel<View>() {
    var listener: (() -> Unit)? = null

    override fun getDefaultLayout() = R.layout.detail_entry_item

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.detail_entry_title).setText(R.string.detail_top_fans)
        view.findViewById<TextView>(R.id.detail_entry_info).text =
            (fans.list.map { it.name } + view.context.getString(R.string.detail_fans_count, fans.rewardNum)).joinToString(" · ")
        // A tap is handed to DetailClickListener with this model; listener holds the callback the
        // controller set.
        view.setOnClickListener(DetailClickListener(this, 0))
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) =
        DetailController.spanSizeOverride(totalSpanCount, position, itemCount)
}
