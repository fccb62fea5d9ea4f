// Stand-in for the Facebook SDK's device-login dialog: the web screen's shared click listener closes it through G().
package com.facebook.login

import androidx.fragment.app.DialogFragment

class DeviceAuthDialog : DialogFragment() {
    /** Cancels the device login: the dialog goes. */
    fun G() = dismissAllowingStateLoss()
}
