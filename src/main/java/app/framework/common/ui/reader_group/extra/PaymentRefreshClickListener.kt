/*
 * Refresh button listener: it shows the state layout's loading view first, then calls
 * paymentRefresh, then tracks the click.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.ReaderPaymentDialogBinding

class PaymentRefreshClickListener(
    private val binding: ReaderPaymentDialogBinding,
    private val paymentRefresh: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.stateLayout.showLoading()
        paymentRefresh()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
