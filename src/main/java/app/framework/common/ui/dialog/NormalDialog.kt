package app.framework.common.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.lemonovel.app.R

/** A confirm button and a cancel; each runs its callback, then the dialog closes. */
class NormalDialog(val onButtonClick: () -> Unit = {}, val onCancel: () -> Unit = {}) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setPositiveButton(R.string.confirm) { _, _ -> onButtonClick() }
        .setNegativeButton(R.string.cancel) { _, _ -> onCancel() }.create()
}
