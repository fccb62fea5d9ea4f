/*
 * One click listener serves several screens, and kind decides which type target is cast to. A
 * target whose type doesn't match its kind throws ClassCastException. Any kind other than 0, 1 or
 * 2 is taken as a highlight, which is dismissed only while it is showing.
 */
package app.framework.common.ui.web

import android.view.View
import com.facebook.login.DeviceAuthDialog
import com.handynovel.app.ui.message.NotificationFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.ExternalWebBinding
import group.deny.highlight.HighlightImpl

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as ExternalWebFragment
                (fragment.binding as ExternalWebBinding).webView.reload()
                // Kinds 0 and 2 report the click to the tracker after acting, while the other
                // kinds report nothing.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val dialog = target as DeviceAuthDialog
                dialog.G()
            }
            2 -> {
                val fragment = target as NotificationFragment
                fragment.requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                val highlight = target as HighlightImpl
                if (highlight.isShowing) highlight.dismiss()
            }
        }
    }
}
