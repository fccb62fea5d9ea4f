package app.framework.common.ui.share

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lemonovel.app.R

/**
 * Shares the link of "title", "des" and "link": to Facebook or WhatsApp (their app), Twitter (its
 * tweet page) or through the system chooser.
 */
class ShareDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setItems(R.array.share_targets) { _, which -> share(which) }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    /** 0 Facebook, 1 WhatsApp, 2 Twitter, else the chooser; an app not installed falls back to the chooser. */
    fun share(target: Int) {
        val args = requireArguments()
        val text = listOfNotNull(args.getString("des"), args.getString("link")).joinToString(" ")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, args.getString("title"))
            .putExtra(Intent.EXTRA_TEXT, text)
        val intent = when (target) {
            0 -> Intent(send).setPackage("com.facebook.katana")
            1 -> Intent(send).setPackage("com.whatsapp")
            2 -> Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet").buildUpon().appendQueryParameter("text", text).build())
            else -> Intent.createChooser(send, getString(R.string.label_share))
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent.createChooser(send, getString(R.string.label_share)))
        }
    }

    /** Shows unless the host already saved its state. */
    fun showSafely(manager: FragmentManager, tag: String) {
        if (!manager.isStateSaved) show(manager, tag)
    }
}
