/*
 * On pull-to-refresh, shows the spinner, turns paging back on, resets the list controller, then
 * reloads both the channel recommendation and the list.
 */
package app.framework.common.ui.home.channel

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ChannelRefreshListener(val fragment: ChannelRecommendFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.binding!!.swipeRefreshLayout.isRefreshing = true
        fragment.loadMoreHelper().hasMoreData = true
        fragment.listController().refreshData()
        fragment.viewModel.requestChannelRecommend()
        fragment.requestList()
    }
}
