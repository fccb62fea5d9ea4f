package app.framework.common.ui.login

import android.content.DialogInterface

/**
 * Leaves the alert for the home screen.
 */
class CancelListener(private val activity: LoginExpiredAlertActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.onBackPressed()
    }
}
