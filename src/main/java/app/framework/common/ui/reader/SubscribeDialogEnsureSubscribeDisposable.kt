package app.framework.common.ui.reader

import app.model.SubscribeResult

internal class SubscribeDialogEnsureSubscribeDisposable(dialog: ReaderDialog) : (SubscribeResult) -> Unit {
    override fun invoke(it: SubscribeResult) {
        val style = ReaderDialog.defaultStyle
        // Always fails with a NullPointerException.
        throw NullPointerException()
    }
}
