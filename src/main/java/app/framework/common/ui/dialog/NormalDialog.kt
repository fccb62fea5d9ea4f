/*
 * A two-button AlertDialog whose clicks are handled by listener objects that are given this
 * dialog.
 */
package app.framework.common.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import com.lemonovel.app.R

/** A confirm button and a cancel; each runs its callback, then the dialog closes. */
class NormalDialog(val onButtonClick: () -> Unit = {}, val onCancel: () -> Unit = {}) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setPositiveButton(R.string.confirm, null)
        .setNegativeButton(R.string.cancel, null).create().apply {
            // The builder gets null listeners and the real ones are set on show. getButton returns
            // the buttons only once the dialog is shown, and builder listeners would close the
            // dialog on every click.
            setOnShowListener {
                getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ActivityCenterClickListener(this@NormalDialog, 5))
                getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(ViewClickListener(this@NormalDialog, 0))
            }
        }
}
