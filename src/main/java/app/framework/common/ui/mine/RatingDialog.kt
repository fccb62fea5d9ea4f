/*
 * Shows a confirm-or-cancel dialog that asks for a rating. Confirming opens the app's market page,
 * found by its package name.
 */
package app.framework.common.ui.mine

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lemonovel.app.R

/**
 * Asks for a store rating; rating opens the app's store page.
 */
class RatingDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.label_rate_us)
            .setPositiveButton(R.string.confirm) { _, _ ->
                val uri = Uri.parse("market://details?id=${requireContext().packageName}")
                // If no app handles market links, startActivity throws. runCatching drops the
                // exception, so the tap just does nothing.
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, uri)) }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()

    /** Shows unless the host already saved its state. */
    fun showSafely(manager: FragmentManager, tag: String) {
        // Showing the dialog after the state is saved would make the fragment transaction throw,
        // so in that case the dialog is skipped.
        if (!manager.isStateSaved) show(manager, tag)
    }
}
