/*
 * On click, passes the fixed name and the item's section id as text to itemClick; item must be a
 * Book, or the cast throws before the click is tracked.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.Book

class ItemClickListener(
    private val itemClick: (String, String) -> Unit,
    private val name: String,
    private val item: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        itemClick.invoke(name, (item as Book).sectionId.toString())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
