package app.framework.common

import app.framework.common.ui.payment.dialog.LoadingDialog

/** Closes a screen's lazily made loading dialog. */
fun Lazy<LoadingDialog>.dismiss() = value.dismiss()
