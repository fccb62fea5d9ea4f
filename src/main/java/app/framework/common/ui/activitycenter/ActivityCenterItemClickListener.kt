package app.framework.common.ui.activitycenter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import preferencemodel.ReadingPreferenceItem

/** Kind 3: a tap on a reading preference turns its choice on or off. */
class ActivityCenterItemClickListener(val target: Any, val kind: Int) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as ReadingPreferenceItem
        item.selected = if (item.selected == 1) 0 else 1
        adapter.notifyItemChanged(position)
    }
}
