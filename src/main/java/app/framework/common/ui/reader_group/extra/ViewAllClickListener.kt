/*
 * On click, hands the item's intro, which may be null, to viewAllClick; item must be a Book, or
 * the cast throws before the click is tracked.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.Book

class ViewAllClickListener(
    private val viewAllClick: (String?) -> Unit,
    private val item: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewAllClick.invoke((item as Book).intro)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
