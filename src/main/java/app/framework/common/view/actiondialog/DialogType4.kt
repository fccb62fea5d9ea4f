package app.framework.common.view.actiondialog

import androidx.appcompat.app.AlertDialog
import app.framework.common.ui.dialog.DialogClickListener

/** The action dialog of type 4: the text and its button only. */
class DialogType4 : ActionDialog() {
    override fun onStart() {
        super.onStart()
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(DialogClickListener(this, 24))
    }
}
