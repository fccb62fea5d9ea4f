package app.framework.common.view.actiondialog

import android.view.View

/** The action dialog of type 2; a click on its view opens the link after the listener. */
class ActionDialog2 : ActionDialog() {
    val actionData get() = clickInfo
    var onClickListener: View.OnClickListener?
        get() = clickListener
        set(value) { clickListener = value }

    fun handleClick(v: View) {
        dismiss(v)
        actionData?.let { open(it.url) }
    }
}
