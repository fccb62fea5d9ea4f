/*
 * Confirmation dialog for unbinding an account, centred at 83% of the screen width. Callers must
 * set message, isConfirmOnly and hideCancelButton before the view is created. onViewCreated reads
 * them once to fill the text, choose the confirm label and show or hide the cancel button.
 */
package app.framework.common.ui.settings.account

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.framework.common.BaseDialogFragment
import app.framework.common.ui.bookdetail.BookDetailClickListener
import app.framework.common.ui.bookdetail.ToolbarClickListener

import com.lemonovel.app.R

import w1.DialogUnbindConfirmBinding

class UnbindConfirmDialog : BaseDialogFragment<DialogUnbindConfirmBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    var message = ""
    var isConfirmOnly: Boolean = false
    var hideCancelButton: Boolean = false
    var listener: ConfirmListener? = null

    override fun setupViews() {
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogUnbindConfirmBinding {
        return DialogUnbindConfirmBinding.bind(inflater.inflate(R.layout.dialog_unbind_confirm, parent, false))
    }

    override fun onStart() {
        super.onStart()
        // While dialog is null the safe call skips sizing entirely, leaving the window layout
        // unchanged.
        dialog?.let {
            val metrics = resources.displayMetrics
            // On a 1080-pixel-wide display this gives 896, since 1080 × 0.83 = 896.4 and toInt
            // truncates.
            val width = (metrics.widthPixels * 0.83f).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.window?.setLayout(width, height)
            it.window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCancel.setOnClickListener(BookDetailClickListener(this, 26))
        binding.tvConfirm.setOnClickListener(ToolbarClickListener(this, 25))
        binding.tvMessage.text = message
        // isConfirmOnly swaps the unbind-specific label for the plain confirm string.
        binding.tvConfirm
            .text = getString(if (isConfirmOnly) R.string.confirm else R.string.account_unbind_dialog_btn_confirm)
        val cancelBtnVisibility = if (hideCancelButton) View.GONE else View.VISIBLE
        binding.tvCancel.visibility = cancelBtnVisibility
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
