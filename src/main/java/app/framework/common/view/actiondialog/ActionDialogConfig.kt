package app.framework.common.view.actiondialog

/**
 * Page format per fragment simple name for the server-driven action dialogs; a page without an
 * entry shows none.
 */
object ActionDialogConfig {
    val pageMap = hashMapOf("HomeFragment" to "home", "DiscoverFragment" to "discover", "BookDetailFragment" to "book_detail")
}
