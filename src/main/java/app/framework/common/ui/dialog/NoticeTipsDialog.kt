/*
 * Shows a centered, non-cancelable prompt about push notifications. Its settings button runs
 * DialogClickListener type 0 and its confirm button runs DetailClickListener type 2. However the
 * dialog closes, onDismiss writes a millisecond timestamp under the key show_push_notice, shifted
 * forward when the check box is ticked. setupViews wires the buttons and widens the check box's
 * touch area, while onStart fixes the window size each time the dialog starts.
 */
package app.framework.common.ui.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import com.lemonovel.app.R
import databinding.NoticeTipsDialogBinding
import androidx.viewbinding.ViewBinding
import touch.ExpandTouchAreaRunnable
import touch.ExpandTouchDelegate

class NoticeTipsDialog : BaseDialogFragment<NoticeTipsDialogBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NoticeTipsDialogBinding {
        return NoticeTipsDialogBinding.bind(inflater.inflate(R.layout.notice_tips_dialog, container, false))
    }

    override fun setupViews() {
        (binding as NoticeTipsDialogBinding).apply {
            val checkBox = this.noticeCheck
            val parent = checkBox.parent
            if (parent is ViewGroup) {
                // An existing touch delegate on the parent is kept, so only a parent without one
                // gets the expanded delegate.
                if (parent.touchDelegate == null) {
                    parent.touchDelegate = ExpandTouchDelegate(checkBox)
                }
                // Posted so that the enlarged area is computed after the check box has been laid
                // out and has real bounds.
                checkBox.post(ExpandTouchAreaRunnable(parent, checkBox))
            }

            confirmButton.setOnClickListener(DetailClickListener(this@NoticeTipsDialog, 2))

            settingsButton.setOnClickListener(DialogClickListener(this@NoticeTipsDialog, 0))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        var time = System.currentTimeMillis()
        // The box is read at dismissal, so its final state decides the stored time.
        if ((binding as NoticeTipsDialogBinding).noticeCheck.isChecked) {
            // A checked box moves the stored time six days ahead.
            time += 518400000L
        }

        RepositoryProvider.getOrderRepository().dataSource.store.putLong(time, "show_push_notice")
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog, for example when the fragment isn't shown as a dialog, the sizing is
        // skipped.
        val dialog = dialog ?: return
        val metrics = resources.displayMetrics
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Width is three quarters of the screen, so 1080 px gives 810 px, and the height wraps the
        // content.
        val w = metrics.widthPixels * 0.75f
        dialog.window?.setLayout(w.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
    }
}
