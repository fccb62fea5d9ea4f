package app.framework.common.ui.login

import android.content.DialogInterface
import android.content.Intent

/**
 * Opens the login screen; its result decides whether the alert finishes or goes home.
 */
class LoginExpiredListener(private val activity: LoginExpiredAlertActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.startActivityForResult(Intent(activity, LoginActivity::class.java), LoginExpiredAlertActivity.REQUEST_LOGIN)
    }
}
