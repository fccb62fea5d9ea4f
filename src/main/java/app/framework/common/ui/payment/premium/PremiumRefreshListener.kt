/*
 * On pull-to-refresh, this cancels pending premium-list requests and reloads page 0, whose result
 * replaces the shown list.
 */
package app.framework.common.ui.payment.premium

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PremiumRefreshListener(val fragment: PremiumListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.mViewModel.disposables.clear()
        fragment.mViewModel.requestPremiumList(0)
    }
}
