package app.framework.common.ui.history

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import com.lemonovel.app.R
import databinding.HistoryDialogBinding
import w1.CheckBoxBinding

/** Asks before a book leaves the history; the box also deletes it from the cloud history. */
class HistoryFragment2 : DialogFragment() {
    interface Listener {
        fun onConfirm(cloud: Boolean)
    }

    var listener: Listener? = null
    var mBinding: HistoryDialogBinding? = null
    /** The same dialog view read as a check box row. */
    val binding: CheckBoxBinding? get() = mBinding?.let { CheckBoxBinding.bind(it.root) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = HistoryDialogBinding.inflate(layoutInflater).also { mBinding = it }
        binding.checkBox.setText(R.string.history_delete_cloud)
        return AlertDialog.Builder(requireContext()).setMessage(R.string.history_delete_confirm).setView(binding.root)
            .setPositiveButton(R.string.library_delete, null)
            .setNegativeButton(R.string.cancel, null).create()
    }

    override fun onStart() {
        super.onStart()
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(DetailClickListener(this, 5))
    }
}
