package app.framework.common.view.actiondialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener

/** The action dialog of type 2; a click on its view opens the link after the listener. */
class ActionDialog2 : ActionDialog() {
    val actionData get() = clickInfo
    var onClickListener: View.OnClickListener?
        get() = clickListener
        set(value) { clickListener = value }

    override fun onStart() {
        super.onStart()
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(DetailClickListener(this, 25))
    }

    fun handleClick(v: View) {
        dismiss(v)
        actionData?.let { open(it.url) }
    }
}
