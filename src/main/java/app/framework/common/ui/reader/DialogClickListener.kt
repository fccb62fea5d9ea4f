/*
 * Click handler whose target and action are chosen by kind. Kind 0 treats the target as
 * BatchSubscribeFragment and picks the 50-chapter option. Any other kind dismisses it as
 * ReaderMoreDialog. Both paths then report the click to Sensors Data.
 */
package app.framework.common.ui.reader

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DialogClickListener(val target: app.framework.common.BaseDialogFragment<*>, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // BatchSubscribeFragment
                val fragment = target as BatchSubscribeFragment
                fragment.selectCountOption(v)
                // The loading view is shown before the count is pushed, because the push starts
                // the subscribe-detail request.
                fragment.viewBinding!!.loadingView.visibility = View.VISIBLE
                fragment.viewModel.selectedCounts.onNext(50)
            }
            else -> {
                // ReaderMoreDialog
                val dialog = target as ReaderMoreDialog
                dialog.dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
