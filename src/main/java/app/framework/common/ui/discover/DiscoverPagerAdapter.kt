/*
 * Supplies ViewPager2 pages for the discover screen from channels, and the page count is the size
 * of that list. Page 0 is always a ranking page and page 1 a home page. Later pages are exclusive
 * pages that get their channel's id and name as arguments.
 */
package app.framework.common.ui.discover

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.framework.common.ui.exclusive.ExclusiveFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.ranking.RankingFragment

import app.model.DiscoverChannel

class DiscoverPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    var channels = listOf<DiscoverChannel>()

    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> RankingFragment()
            1 -> HomeFragment()
            else -> {
                // For example, position 2 with channels [a, b, c] reads c's id and name; entries 0
                // and 1 only add to the count here.
                val channelId = channels[position].channelId
                val channelName = channels[position].name
                ExclusiveFragment().apply {
                    arguments = bundleOf("channel_id" to channelId, "channel_name" to channelName)
                }
            }
        }
        return fragment
    }

    override fun getItemCount() = channels.size

}
