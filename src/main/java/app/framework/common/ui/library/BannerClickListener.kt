/*
 * Holds an untyped target and data pair and casts them when called: a banner tap treats them as
 * the library fragment and its banner operation list, then reports the tapped entry through the
 * fragment's analytics view model.
 */
package app.framework.common.ui.library

import app.model.ActOperationList

import elritix.io.component.widget.BannerView

class BannerClickListener(private val target: Any, private val data: Any) : BannerView.OnBannerClickListener, f5.a_2.a_3<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun a(): Any? {
        (target as d5.h_2).c.j(data as Iterable<Nothing>)
        return null
    }

    override fun onBannerItemClick(position: Int) {
        val fragment = target as LibraryFragment
        val operations = data as ActOperationList
        val list = operations.list
        fragment.sensorsAnalyticsViewModel.reportClick(
            source_type = "2",
            source = list[position].id.toString(),
            action = position.toString(),
            custom = true,
            e_id = list[position].eventId,
            grid_id = list[position].groupId.toString()
        )
    }
}
