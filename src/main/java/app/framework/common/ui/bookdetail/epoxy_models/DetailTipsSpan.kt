/*
 * Makes a tinted clickable text span that, when tapped, runs the listener of its DetailTopTips and
 * then reports the click to analytics tracking.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import span.ClickableColorSpan

class DetailTipsSpan(
    val tips: DetailTopTips, linkTextColor: Int, bgColor: Int
) : ClickableColorSpan(linkTextColor, bgColor, true) {

    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        tips.listener.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
