/*
 * Handles a dialog button click for the reader: when the fragment's handleExit() returns false,
 * the hosting activity is finished, and the click is then reported to Sensors Data tracking.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderGroupDismissListener(
    private val fragment: ReaderGroupFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (!fragment.handleExit()) {
            fragment.requireActivity().finish()
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
