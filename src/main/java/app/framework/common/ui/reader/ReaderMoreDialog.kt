/*
 * A dialog with a single switch labelled with the auto-unlock text. The switch starts from
 * autoUnlock, and its clicks go to a ReaderClickListener built with this dialog, which can reach
 * onCheckedChange through checkedListener.
 */
package app.framework.common.ui.reader

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import com.lemonovel.app.R
import databinding.DialogReaderMoreBinding

/** The switch the reader's ClickListener reads. */
val DialogReaderMoreBinding.toggle get() = switchButton

/** More reader options: unlocking the next chapters automatically. */
class ReaderMoreDialog : BaseDialogFragment<DialogReaderMoreBinding>() {
    var onCheckedChange: ((Boolean) -> Unit)? = null
    var onActionClick: (() -> Unit)? = null
    var autoUnlock = false
    val checkedListener get() = onCheckedChange

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = DialogReaderMoreBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding.toggle.setText(R.string.reader_auto_unlock)
        // Read once during setup, so autoUnlock must be set before the dialog is shown.
        binding.toggle.isChecked = autoUnlock
        binding.toggle.setOnClickListener(ReaderClickListener(this, 1))
    }
}
