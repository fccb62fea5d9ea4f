/*
 * Builds an AlertDialog from the UserActionPopActionDetailModel in the action argument: its title,
 * its content, an open button and a cancel button. open sends URLs beginning with http to
 * ExternalWebActivity and any other URL to DeepLinkHandler. of picks the subclass by type and puts
 * the model in the arguments; the subclasses rewire buttons in onStart.
 */
package app.framework.common.view.actiondialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.dialog.ViewClickListener
import app.framework.common.ui.web.ExternalWebActivity
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import com.lemonovel.app.R
import deeplink.DeepLinkHandler

/** A page's action dialog: its title and text; the button opens its link (a web link in the web screen). */
open class ActionDialog : DialogFragment() {
    var clickListener: View.OnClickListener? = null
    /**
     * Read from the arguments on each access; it is null when the entry is missing or of another
     * type, which leaves an empty dialog whose open button does nothing.
     */
    val clickInfo: UserActionPopActionDetailModel? get() = arguments?.getSerializable("action") as? UserActionPopActionDetailModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val action = clickInfo
        return AlertDialog.Builder(requireContext())
            .setTitle(action?.title)
            .setMessage(action?.content)
            .setPositiveButton(R.string.action_dialog_open) { _, _ -> action?.let { open(it.url) } }
            .setNegativeButton(R.string.cancel, null)
            .create().apply {
                // Once the dialog is shown, the cancel button's handler is replaced, so its clicks
                // go to ViewClickListener rather than to the builder's null listener.
                setOnShowListener { getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(ViewClickListener(this@ActionDialog, 16)) }
            }
    }

    /**
     * Dismisses first, then passes the clicked view to clickListener.
     */
    fun dismiss(v: View) {
        dismiss()
        clickListener?.onClick(v)
    }

    fun open(url: String) {
        // The test is a plain prefix, so https links count as well.
        if (url.startsWith("http")) ExternalWebActivity.start(requireContext(), url) else DeepLinkHandler().open(requireContext(), url)
    }

    companion object {
        /** The dialog of the action's type: 2 ActionDialog2, 4 DialogType4, any other ActionDialog. */
        fun of(action: UserActionPopActionDetailModel): ActionDialog = when (action.type) {
            2 -> ActionDialog2()
            4 -> DialogType4()
            else -> ActionDialog()
        }.apply { arguments = bundleOf("action" to action) }
    }
}
