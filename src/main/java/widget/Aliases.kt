package widget

// The same classes under the names this package gives them.
typealias LoadingDialog = app.framework.common.ui.payment.dialog.LoadingDialog
