package app.framework.common.ui.share

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lemonovel.app.R

/** Shares the link of "title", "des" and "link" through the system chooser. */
class ShareDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("des"))
            .setPositiveButton(R.string.label_share) { _, _ ->
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, args.getString("title"))
                    .putExtra(Intent.EXTRA_TEXT, args.getString("link"))
                startActivity(Intent.createChooser(send, getString(R.string.label_share)))
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    /** Shows unless the host already saved its state. */
    fun showSafely(manager: FragmentManager, tag: String) {
        if (!manager.isStateSaved) show(manager, tag)
    }
}
