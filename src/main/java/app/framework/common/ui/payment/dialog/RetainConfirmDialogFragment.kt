/*
 * Shows a centred confirmation dialog with cancel and confirm buttons whose clicks go to the
 * optional listener that the caller assigns; with no listener, a click only reaches analytics.
 */
package app.framework.common.ui.payment.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import com.lemonovel.app.R
import databinding.RetainConfirmBinding

class RetainConfirmDialogFragment : BaseDialogFragment<androidx.viewbinding.ViewBinding>() {
    var listener: RetainConfirmListener? = null

    override fun setupViews() {
        val binding = viewBinding as RetainConfirmBinding
        binding.btnCancel.setOnClickListener(RetainCancelClickListener(this))
        binding.btnConfirm.setOnClickListener(RetainConfirmClickListener(this))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.dialog_retain_confirm, container, false)
        return RetainConfirmBinding.bind(view)
    }

    override fun onStart() {
        super.onStart()
        // These settings are applied in onStart, once the dialog and its window exist. Back press
        // and outside taps cannot dismiss the dialog, so the user must choose a button.
        dialog?.let { dialog ->
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            // 设置大小
            val dm = resources.displayMetrics
            val window = dialog.window
            // Width is three quarters of the screen, truncated, so 1080 px gives 810 px; height
            // wraps the content.
            window?.setLayout(
                (dm.widthPixels * 0.75).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setGravity(Gravity.CENTER)
        }
    }

    interface RetainConfirmListener {
        fun onConfirm()

        fun onCancel()
    }
}
