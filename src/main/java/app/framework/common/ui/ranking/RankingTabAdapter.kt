/*
 * Binds each RankingTab's title into the row's TextView and marks the row whose position equals
 * selectedPosition as selected and bold. Changing selectedPosition redraws nothing by itself: the
 * rows must be bound again, because convert reads it only while binding.
 */
package app.framework.common.ui.ranking

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elritix.domain.model.RankingTab
import com.lemonovel.app.R

/**
 * The ranking tabs; the tab at selectedPosition is drawn bold.
 */
class RankingTabAdapter : BaseQuickAdapter<RankingTab, BaseViewHolder>(R.layout.item_text) {
    var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: RankingTab) {
        (helper.itemView as TextView).apply {
            text = item.rankTypeTitle
            isSelected = helper.bindingAdapterPosition == selectedPosition
            typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
