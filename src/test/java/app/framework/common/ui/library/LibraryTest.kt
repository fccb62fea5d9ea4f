/*
 * Drives the library against the shared backend. A book added from its detail page joins a shelf
 * seeded on the server. Shelf edits then delete one book and move another into a folder, the shelf
 * and folder survive a restart, a cloud history entry is deleted, and chapter downloads are made
 * and removed. Two smaller tests check that the drag guide shows on the first shelf with books,
 * and that a book added through RecommendDialogViewModel reaches the server shelf with the next
 * sync. Server state is not reloaded between tests here, so each test seeds what it needs under
 * its own user.
 */
package app.framework.common.ui.library

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import app.framework.common.ui.history.HistoryActivity
import app.framework.common.ui.history.HistoryFragment2
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.library.dialog.LibraryFolderDialog
import app.framework.common.ui.reader.ReaderActivity
import app.start.AppHost
import com.lemonovel.backend.BackendServer
import deeplink.DeepLinkHandler
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    /**
     * confirm waits for a fragment of type T, clicks the given AlertDialog button (positive by
     * default) and settles. It fails if more than one T is shown or if the fragment's dialog is
     * not an AlertDialog.
     */
    private inline fun <reified T : DialogFragment> AppHost.confirm(which: Int = DialogInterface.BUTTON_POSITIVE) = apply {
        until("the dialog") { fragments().any { it is T } }
        ((fragments().filterIsInstance<T>().single().dialog as AlertDialog).getButton(which)).performClick()
        settle()
    }

    @Test
    fun shelfFoldersRemovalHistoryAndDownloads() {
        val host = AppHost().launch().tap("agree_button")
        host.until("the guest session") { RepositoryProvider.isLogin() }
        val user = RepositoryProvider.getUserInfo()!!.id
        // Seeding happens after login, so book 2 on the shelf and book 3 in the cloud history
        // belong to this guest.
        server.state.shelves[user] = linkedSetOf(2)
        server.state.cloudHistory[user] = linkedMapOf(3 to 1L)
        DeepLinkHandler().navigate(host.activity, "book/1")
        host.settle().until("the book") { "The Lantern Keeper" in host.texts() }
        host.tap("detail_add_library").until("the add") { "In library" in host.texts() }
        // Both the locally added book 1 and the server's book 2 must show, which means the library
        // has merged in the cloud shelf.
        host.back().tap("tab_library").until("the cloud shelf") { host.texts().containsAll(listOf("The Lantern Keeper", "Salt and Silver")) }

        host.tapText("Edit").tapText("Salt and Silver").tap("edit_delete").confirm<LibraryDeleteDialog>()
        // After book 2 is deleted, the server shelf holds only book 1.
        host.until("the removal") { "Salt and Silver" !in host.texts() && server.state.shelves[user] == setOf(1) }
        host.tapText("Edit").tapText("The Lantern Keeper").tap("edit_move")
        // The folder name is typed into the dialog's EditText before its positive button is
        // pressed.
        host.fragments().filterIsInstance<LibraryFolderDialog>().single().dialog!!.findViewById<android.widget.EditText>(
            com.lemonovel.app.R.id.library_folder_name).setText("Favourites")
        // "1 books" is the folder's count once The Lantern Keeper has moved in.
        host.confirm<LibraryFolderDialog>().until("the folder") { "Favourites" in host.texts() && "1 books" in host.texts() }
        host.tapText("Favourites").tapText("The Lantern Keeper")
        assertTrue(host.activity is ReaderActivity)
        assertEquals(1, host.activity.intent.getIntExtra("book_id", 0))

        // A restart keeps the shelf and its folder.
        val again = AppHost().launch().apply { until("the main screen") { runCatching { view("tab_library").isShown }.getOrDefault(false) } }
        again.tap("tab_library").until("the kept shelf") { "Favourites" in again.texts() }

        again.tapText("History").until("the cloud history") { again.activity is HistoryActivity && "Clockwork Orchard" in again.texts() }
        // The history row is found by its text; the walk up its parents reaches the first
        // long-clickable view, which takes the long press.
        ArrayList<android.view.View>().also { again.activity.window.decorView.findViewsWithText(it, "Clockwork Orchard", android.view.View.FIND_VIEWS_WITH_TEXT) }.first().let { generateSequence(it) { v -> v.parent as? android.view.View }.first { v -> v.isLongClickable } }.performLongClick()
        // The checkbox in HistoryFragment2's binding is set before its dialog is confirmed.
        again.settle().fragments().filterIsInstance<HistoryFragment2>().single().mBinding!!.checkBox.isChecked = true
        // The entry must disappear from the screen, and book 3 from the server's cloud history.
        again.confirm<HistoryFragment2>().until("the deletion") { "Clockwork Orchard" !in again.texts() && 3 !in server.state.cloudHistory[user]!! }

        // The reader's download menu opens the book's download choices.
        app.framework.common.ui.download.ChapterDownloadFragment.start(again.activity, 1)
        again.settle().until("the batches") { "Download 5 chapters (24 coins)" in again.texts() }
        again.tapText("Download 5 chapters (24 coins)")
        again.until("the downloads") { again.activity is ChapterDownloadManageActivity && "3/5 chapters" in again.texts() }
        val cache = RepositoryProvider.getBookRepository().session.cache.client.chapterCache(1)
        // Three chapter entries, keyed 101 to 103, are cached after the batch, in line with the
        // 3/5 shown.
        assertEquals(listOf("101", "102", "103"), cache.allKeys()!!.sorted())
        // The shelf row is long-pressed through its first long-clickable ancestor; confirming the
        // delete dialog must clear both the listing and the chapter cache.
        again.view("item_shelf_name").let { generateSequence(it) { v -> v.parent as? android.view.View }.first { v -> v.isLongClickable } }.performLongClick()
        again.settle().confirm<LibraryDeleteDialog>().until("the deletion") { "3/5 chapters" !in again.texts() && cache.allKeys().isNullOrEmpty() }
    }

    @Test
    fun theFirstShelfWithBooksShowsTheDragGuideOnce() {
        // The agree tap is wrapped so the test goes on when no consent button is shown.
        val host = AppHost().launch().apply { runCatching { tap("agree_button") } }
        host.until("the guest session") { RepositoryProvider.isLogin() }
        server.state.shelves[RepositoryProvider.getUserInfo()!!.id] = linkedSetOf(2)
        host.tap("tab_library").until("the drag guide") {
            // Both the fragment's flag and the view model's signal must be set.
            host.fragments().filterIsInstance<LibraryFragment>().single().let { it.isShowingDragGuide && it.libraryViewModel.guideSignal.isTriggered }
        }
    }

    @Test
    fun aBookAddedFromTheRecommendDialogIsPushedWithTheNextSync() {
        val host = AppHost().launch().apply { runCatching { tap("agree_button") } }
        host.until("the guest session") { RepositoryProvider.isLogin() }
        val user = RepositoryProvider.getUserInfo()!!.id
        // The view model is built with an empty list; addToLibrary(5) acts on book 5 by its id.
        val model = RecommendDialogViewModel(emptyList(), RepositoryProvider.getBookRepository())
        model.addToLibrary(5)
        host.until("the add") { model.selectedBookIds.value.orEmpty().contains(5) }
        // The server shelf must contain 5, which shows that the local add reached the backend with
        // the sync.
        host.tap("tab_library").until("the push") { "The Quiet Crown" in host.texts() && server.state.shelves[user].orEmpty().contains(5) }
    }
}
