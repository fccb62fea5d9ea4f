package app.framework.common.ui.bookdetail

import android.view.View
import app.framework.common.ui.settings.account.UnbindConfirmDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Click listener shared by several screens; [kind] selects the action performed on [target].
 */
class BookDetailClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            26 -> (target as UnbindConfirmDialog).dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
