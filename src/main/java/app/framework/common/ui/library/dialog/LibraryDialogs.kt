/*
 * Holds the Library tab's four dialog fragments: delete confirmation, more menu, book info with a
 * note field, and folder name input. Each one takes callbacks through its constructor and runs
 * them from its buttons or items, so the fragment that shows it decides what happens.
 */
package app.framework.common.ui.library.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.dialog.ViewClickListener
import app.framework.common.ui.dialog.DialogClickListener
import app.model.ExtendBookShelf
import com.lemonovel.app.R
import w1.CheckBoxBinding

/** Asks before books leave the shelf; the box also deletes their downloaded chapters. */
class LibraryDeleteDialog(val onDeleteClick: (Boolean) -> Unit = {}) : DialogFragment() {
    // Kept in a field so the checkbox can still be read after onCreateDialog has returned.
    var binding: CheckBoxBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = CheckBoxBinding.inflate(layoutInflater).also { this.binding = it }
        binding.checkBox.setText(R.string.library_delete_downloads)
        // The buttons get null listeners here and real ones once shown. An AlertDialog's buttons
        // exist only after show, and a listener set through the builder would dismiss the dialog
        // on every tap.
        return AlertDialog.Builder(requireContext()).setMessage(R.string.library_delete_confirm).setView(binding.root)
            .setPositiveButton(R.string.library_delete, null)
            .setNegativeButton(R.string.cancel, null).create().apply {
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ActivityCenterClickListener(this@LibraryDeleteDialog, 10))
                    getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(ViewClickListener(this@LibraryDeleteDialog, 6))
                }
            }
    }
}

/** The shelf's more menu: the cloud sync, then the download manager. */
class LibraryMoreDialog(val onActionClick: () -> Unit = {}, val onDownloadsClick: () -> Unit = {}) : DialogFragment() {
    val action get() = onActionClick

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setItems(arrayOf(getString(R.string.library_sync), getString(R.string.library_downloads))) { _, which ->
            if (which == 0) onActionClick() else onDownloadsClick()
        }.create()
}

/** A book's name, author and note; the action saves the note typed. */
class LibraryBookInfoDialog(val book: ExtendBookShelf? = null, val note: String = "", val onActionClick: (ExtendBookShelf) -> Unit = {}) :
    DialogFragment() {
    lateinit var noteEdit: EditText
    val selectedBook get() = book
    val onBookSelected get() = onActionClick

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The id lets Android save and restore the typed note when the dialog is recreated.
        noteEdit = EditText(requireContext()).apply { id = R.id.library_note; setHint(R.string.library_note); setText(note) }
        return AlertDialog.Builder(requireContext()).setTitle(book?.bookShelf?.bookName)
            .setMessage(book?.bookShelf?.subClassName).setView(noteEdit)
            .setPositiveButton(R.string.library_note, null).create()
    }

    // The positive button exists only once the dialog has been shown, so its listener is attached
    // here rather than in onCreateDialog. Attaching it directly also stops the tap from dismissing
    // the dialog on its own.
    override fun onStart() {
        super.onStart()
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(DialogClickListener(this, 5))
    }
}

/** The name of the folder the selected books move to; empty moves them back to the shelf. */
class LibraryFolderDialog(val onName: (String) -> Unit = {}) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Given an id so the typed name survives recreation.
        val edit = EditText(requireContext()).apply { id = R.id.library_folder_name; setHint(R.string.library_folder_name) }
        return AlertDialog.Builder(requireContext()).setView(edit)
            .setPositiveButton(R.string.library_move) { _, _ -> onName(edit.text.toString().trim()) }.create()
    }
}
