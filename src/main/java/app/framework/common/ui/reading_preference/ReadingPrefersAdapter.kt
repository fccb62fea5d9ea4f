/*
 * Shows each reading preference as a checkable name whose taps go to the adapter's child click
 * listener.
 */
package app.framework.common.ui.reading_preference

import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lemonovel.app.R
import preferencemodel.ReadingPreferenceItem

class ReadingPrefersAdapter : BaseQuickAdapter<ReadingPreferenceItem, BaseViewHolder>(R.layout.item_reading_prefers) {
    override fun convert(helper: BaseViewHolder, item: ReadingPreferenceItem) {
        helper.setText(R.id.prefers_name, item.name).addOnClickListener(R.id.prefers_name)
        // Only selected equal to 1 checks the row; any other value unchecks it.
        helper.getView<CheckedTextView>(R.id.prefers_name).isChecked = item.selected == 1
    }
}
