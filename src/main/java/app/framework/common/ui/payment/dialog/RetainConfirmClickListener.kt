/*
 * Forwards a confirm click to the fragment's listener, if one is set, then reports the click to
 * Sensors Data autotracking.
 */
package app.framework.common.ui.payment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RetainConfirmClickListener(private val fragment: RetainConfirmDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.listener?.onConfirm()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
