/*
 * Builds a list dialog of e-mail actions from the cached user and opens EmailSettingActivity with
 * the chosen action's type.
 */
package app.framework.common.ui.settings.account

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.settings.email.EmailSettingActivity
import com.lemonovel.app.R

/**
 * With a verified e-mail it offers to change it or reset the password; without one, to connect one.
 */
class ChangeEmailDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val user = RepositoryProvider.getUserInfo()
        // Both a verified flag and a non-empty address are needed for the two change options. A
        // null user, or either check failing, leaves only "bind".
        val types = if (user != null && user.emailVerify && user.email.isNotEmpty()) listOf("reset_email", "reset_pass") else listOf("bind")
        // Names are mapped in the same order as the types, so the tapped index picks the matching
        // type.
        val names = types.map {
            getString(
                when (it) {
                    "reset_email" -> R.string.email_change_email
                    "reset_pass" -> R.string.account_reset_password
                    else -> R.string.account_email_to_connect
                }
            )
        }
        return AlertDialog.Builder(requireContext())
            .setItems(names.toTypedArray()) { _, which -> EmailSettingActivity.start(requireContext(), types[which]) }
            .create()
    }
}
