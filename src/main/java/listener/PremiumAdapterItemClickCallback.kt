package listener

import android.view.View
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.model.PremiumDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import deeplink.DeepLinkHandler

/**
 * A voucher row's action button opens its link.
 */
class PremiumAdapterItemClickCallback(private val fragment: PremiumListFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as? PremiumDetail ?: return
        DeepLinkHandler().navigate(fragment.requireContext(), item.action, "voucher_history")
    }
}
