/*
 * Handles pull-to-refresh for three fragment kinds chosen by type: 0 for ExclusiveFragment, 1 for
 * HomeMoreFragment, and any other value for PaymentLogFragment.
 */
package app.framework.common.ui.exclusive

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.BaseViewBindingFragment
import app.framework.common.ui.home.more.HomeMoreFragment
import app.framework.common.ui.payment.log.PaymentLogFragment

class ExclusiveRefreshListener(val target: BaseViewBindingFragment<*>, val type: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (type) {
            0 -> {
                // The target is hard-cast, so type must match the fragment actually passed in or a
                // ClassCastException is thrown.
                val f = target as ExclusiveFragment
                f.binding!!.refreshLayout.isRefreshing = true
                f.loadMoreListener.setHasMoreData(true)
                f.exclusiveController.refreshData()
                // Clearing the view model's subscriptions first drops any load still in flight, so
                // it cannot publish an older state after the forced reload starts.
                f.viewModel.apply {
                    onCleared()
                    requestHomeData(true)
                }
                f.requestData()

            }
            1 -> {
                (target as HomeMoreFragment).viewModel.refresh()
            }
            else -> {
                val viewModel = (target as PaymentLogFragment).viewModel
                // The same pattern applies here: pending requests are cancelled, then payment logs
                // are reloaded from page 0.
                viewModel.disposables.clear()
                viewModel.requestPaymentLogs(0)
            }
        }
    }

}
