/*
 * Lists the web_menu_actions items and maps the tapped index to Action by declaration order, so
 * the array must match FORWARD, BACK and REPORT in count and order.
 */
package app.framework.common.ui.web

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.lemonovel.app.R

/** The web page's "more" menu; a pick goes to onAction. */
class MenuDialog : DialogFragment() {
    var onAction: ((Action) -> Unit)? = null
    val actionListener get() = onAction

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setItems(R.array.web_menu_actions) { _, which -> onAction?.invoke(Action.values()[which]) }
        .create()
}
