/*
 * Drives the reader end to end through AppHost against a test backend that is started once per
 * class. Each test launches the app, taps the agreement and waits for a guest session. It then
 * acts with tap, tapText and until, where until polls a condition under a label. Assertions check
 * both the screen text and the backend state, to confirm that bookmarks, library additions,
 * unlocks and comments reached the server. One test skips the UI and checks directly how reading
 * time is saved in the local database.
 */
package app.framework.common.ui.reader

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader.end.EndFragment
import app.framework.common.ui.reader_group.ReaderGroupFragment
import app.start.AppHost
import com.lemonovel.app.R
import com.lemonovel.backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReaderTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    /**
     * Exactly one ReaderGroupFragment must be present; single throws if there are none or several.
     */
    private fun AppHost.reader() = fragments().filterIsInstance<ReaderGroupFragment>().single()

    /**
     * Waits until the given text appears on screen, and uses that text as the wait label.
     */
    private fun AppHost.text(text: String) = until(text) { text in texts() }

    private fun started() = AppHost().launch().apply {
        tap("agree_button")
        // The guest session must exist before tests look up this user's id in the server state.
        until("the guest session") { RepositoryProvider.isLogin() }
    }

    @Test
    fun readsThroughTheBookToTheEndPage() {
        val host = started().tap("tab_discover").text("New Arrivals")
        val list = host.fragments().filterIsInstance<HomeFragment>().single().binding!!.recyclerView
        // Scrolls the home list 100 pixels on each poll until the book's title is shown, then taps
        // it.
        host.until("Harbor Lights") { list.scrollBy(0, 100); "Harbor Lights" in host.texts() }.tapText("Harbor Lights")
        host.text("Harbor Lights, chapter 1. The first lamp is lit.")
        host.tap("reader_next").text("Harbor Lights, chapter 2. The second lamp is lit.")
        host.tap("reader_prev").text("Harbor Lights, chapter 1. The first lamp is lit.")
        host.tap("reader_next").text("Harbor Lights, chapter 2. The second lamp is lit.")

        val text = host.view("reader_text") as TextView
        val size = text.textSize
        // The settings menu item is found by its id and passed to the static handleMenuItemClick,
        // rather than tapped on the toolbar.
        ReaderGroupFragment.handleMenuItemClick(host.reader(), host.reader().binding.readerToolbar.menu.findItem(ReaderGroupFragment.MENU_SETTINGS))
        // One tap on the larger-font button moves the label from 18 to 20, and the measured text
        // size must grow as well.
        host.text("Text size 18").tap("reader_font_larger").text("Text size 20")
        assertTrue(text.textSize > size)

        ReaderGroupFragment.handleMenuItemClick(host.reader(), host.reader().binding.readerToolbar.menu.findItem(ReaderGroupFragment.MENU_BOOKMARK))
        // The bookmark belongs to the chapter on screen, which is chapter 702 after the forward,
        // back and forward moves above.
        host.text("Bookmark added").until("the bookmark") { host.reader().mBookmarkAdapter.data.map { it.chapterId } == listOf(702) }

        // The server's shelf for this user must hold exactly book 7.
        host.tap("reader_add_to_library").until("the library") { server.state.shelves[RepositoryProvider.getUserId()] == setOf(7) }
        host.back()
        // Reopening book 7 by its id alone resumes at chapter 2, the last chapter shown.
        ReaderActivity.navigate(host.activity, 7, "test")
        host.settle().text("Harbor Lights, chapter 2. The second lamp is lit.")

        host.tap("reader_next").text("Harbor Lights, chapter 3. The ferry comes home.")
        // Moving past the final chapter opens the end page, which also shows a different book's
        // title.
        host.tap("reader_next").text("Completed")
        assertTrue(host.fragments().any { it is EndFragment })
        host.text("The Lantern Keeper")
    }

    @Test
    fun paidChapterIsBlockedUntilUnlocked() {
        val host = started()
        // Coins are set directly on the server's user. Opening the Mine tab then refreshes the
        // stored user info until it shows 100.
        server.state.users.getValue(RepositoryProvider.getUserId()).coins = 100
        host.tap("tab_mine").until("the balance") { RepositoryProvider.getUserInfo()?.coin == 100 }
        // Starting at chapter 103 means the next chapter, 104, is the paid one.
        ReaderActivity.Starter.start(host.activity, 1, 103, "test", null, 0)
        host.settle().text("The Lantern Keeper, chapter 3. The story goes on.")
        host.tap("reader_next").text("Unlock this chapter for 12 coins")
        val reader = host.reader()
        assertEquals(5002, reader.viewModel().page.value!!.blocked!!.code)
        assertTrue(reader.binding.readerUnlock.isShown)
        // The blocked chapter's text must not appear anywhere on screen.
        assertTrue("The Lantern Keeper, chapter 4. The story goes on." !in host.texts())

        host.tap("reader_unlock_bulk").until("the unlock dialog") { host.fragments().any { it is BatchSubscribeFragment } }
        val bulk = host.fragments().filterIsInstance<BatchSubscribeFragment>().single()
        // The bulk dialog must report both chapters, 104 and 105, before its button is pressed.
        host.until("the price of both") { bulk.mBinding.unlockInfoText.text.toString() == "Unlock 2 chapters" }
        bulk.mBinding.unlockButton.performClick()
        host.text("The Lantern Keeper, chapter 4. The story goes on.")
        assertTrue(!reader.binding.readerUnlock.isShown)
        // The server must record unlocks for exactly chapters 104 and 105.
        assertEquals(setOf(104, 105), server.state.unlocks.map { it.chapter.id }.toSet())
    }

    @Test
    fun readingTimeIsStoredThenAddedTo() {
        started()
        val repository = RepositoryProvider.getBookRepository()
        val db = repository.session.database.manager.db
        var total = 0
        // Both saves and the read run on a separate thread, which is joined before the assertion,
        // so total is already set when it is checked.
        Thread {
            repository.saveReadingStatistic(7, 60)
            repository.saveReadingStatistic(7, 30)
            total = db.readingStatisticDao().getReadingStatistic(db.userDao().getLastLoginUser()!!.uid, 7)!!.totalTimeSeconds
        }.apply { start(); join() }
        // Sessions of 60 and 30 seconds for book 7 add up to 90, rather than the second save
        // replacing the first.
        assertEquals(90, total)
    }

    @Test
    fun commentsOnTheChapterFromTheReader() {
        val host = started()
        ReaderActivity.navigate(host.activity, 7, "test")
        host.settle().text("Harbor Lights, chapter 1. The first lamp is lit.")
        val reader = host.reader()
        ReaderGroupFragment.handleMenuItemClick(reader, reader.binding.readerToolbar.menu.findItem(ReaderGroupFragment.MENU_COMMENTS))
        host.until("the comments") { host.fragments().any { it is CommentsListDialog } }
        val dialog = host.fragments().filterIsInstance<CommentsListDialog>().single()
        // The input holds three newlines in a row; the comment expected below has only one.
        dialog.requireView().findViewById<EditText>(R.id.comments_input).setText("A bright\n\n\nlamp")
        dialog.requireView().findViewById<View>(R.id.comments_send).performClick()
        host.until("the comment") { dialog.adapter.data.any { it.content == "A bright\nlamp" } }
        // The stored comment must be tied to the chapter the reader has open.
        assertEquals(reader.chapterId, server.state.comments.single { it.content == "A bright\nlamp" }.chapterId)
    }
}
