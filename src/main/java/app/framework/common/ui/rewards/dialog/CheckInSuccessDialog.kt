/*
 * Shows the check-in reward text from its arguments in an alert dialog. Its OK button is routed
 * through a click listener that is set once the dialog shows.
 */
package app.framework.common.ui.rewards.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.dialog.ViewClickListener
import com.lemonovel.app.R

/** Tells the day's check-in reward; mode 0 closes itself, another mode leaves closing to onCancel. */
class CheckInSuccessDialog : DialogFragment() {
    /**
     * Returns the int mode stored by newInstance; reading it before arguments are set throws.
     */
    val isFullScreenMode get() = requireArguments().getInt("mode")
    var onCancel: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.rewards_checked_in)
        .setMessage(requireArguments().getString("reward"))
        .setPositiveButton(R.string.rewards_ok, null)
        .create().apply {
            // Replacing the button's listener after show stops the default dismiss on click and
            // leaves closing to the new listener.
            setOnShowListener { getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ViewClickListener(this@CheckInSuccessDialog, 9)) }
        }

    companion object {
        fun newInstance(reward: String, mode: Int = 0) = CheckInSuccessDialog().apply { arguments = bundleOf("reward" to reward, "mode" to mode) }
    }
}
