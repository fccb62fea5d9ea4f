package app.framework.common.ui.bookdetail

import android.view.View
import androidx.fragment.app.Fragment
import app.framework.common.ui.settings.account.UnbindConfirmDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Click listener shared by several screens; [kind] selects the action performed on [target].
 */
class ToolbarClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            25 -> {
                // The unbind goes ahead only from the confirm button.
                val dialog = target as UnbindConfirmDialog
                dialog.listener?.onConfirm()
                dialog.dismiss()
            }
            27 -> {
                // Privacy consent declined: the app closes without going on.
                val fragment = target as Fragment
                fragment.requireActivity().finishAffinity()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
