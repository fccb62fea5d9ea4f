/*
 * Passes its stored item, which may be null, to the errorClick callback, then reports the click to
 * Sensors Data tracking.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ErrorClickListener(
    private val errorClick: (Any?) -> Unit,
    private val item: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        errorClick(item)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
