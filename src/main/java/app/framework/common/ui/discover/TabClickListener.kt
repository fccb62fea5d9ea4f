/*
 * Handles a tab title click by moving the discover fragment's view pager to the tab's position,
 * then reports the click for tracking. binding must be non-null and a FragmentDiscoverBinding.
 */
package app.framework.common.ui.discover

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import databinding.FragmentDiscoverBinding

import kotlin.math.abs

class TabClickListener(
    val fragment: DiscoverFragment,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // From page 2, tab 3 differs by 1 and scrolls; tab 5 differs by 3 and jumps.
        val oldIndex = (fragment.binding!! as FragmentDiscoverBinding).viewPager.currentItem
        // Smooth scrolling only when moving to an adjacent page.
        (fragment.binding!! as FragmentDiscoverBinding).viewPager.setCurrentItem(position, abs(oldIndex - position) == 1)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
