package app.framework.common.ui.reader

import app.model.SubscribeResult

internal class SubscribeDialogEnsureSubscribeDisposable(dialog: ReaderDialog) : (SubscribeResult) -> Unit {
    private val dialog = dialog

    override fun invoke(it: SubscribeResult) {
        val style = ReaderDialog.defaultStyle
        // The unlock went through, so the dialog asking for it closes.
        dialog.dismiss()
    }
}
