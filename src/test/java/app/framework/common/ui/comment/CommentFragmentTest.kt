/*
 * Covers the comments screen reached from a book's detail page: posting, liking, reporting and
 * deleting a comment; the login redirect for a logged-out tap; and showing the last loaded page
 * when the backend is unreachable. openComments walks from consent through a guest session and a
 * book deep link. showComments then scrolls the detail list and opens the comments fragment. Each
 * test resets the server state and RepositoryProvider first. The third test stops and restarts the
 * shared server, so it must leave a running server behind for the class teardown.
 */
package app.framework.common.ui.comment

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookReportDialog
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.settings.CommonTwoDialog
import app.start.AppHost
import com.lemonovel.backend.BackendServer
import com.lemonovel.backend.Comment
import com.lemonovel.backend.State
import deeplink.DeepLinkHandler
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommentFragmentTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun fresh() {
        server.state = State.load()
        RepositoryProvider.initialized = false
        RepositoryProvider.inject(app)
    }

    /** From the launcher: consent, the main screen with a guest session, the book's link, its comments. */
    private fun openComments() = AppHost().launch().apply {
        tap("agree_button")
        until("the guest session") { RepositoryProvider.isLogin() }
        DeepLinkHandler().navigate(activity, "book/1")
        settle()
        until("the book") { "The Lantern Keeper" in texts() }
        showComments()
    }

    private fun AppHost.showComments() = apply {
        (view("detail_list") as RecyclerView).scrollToPosition(3)
        settle()
        tapText("Comments")
        until("the comments") { fragments().any { it is CommentFragment } }
    }

    @Test
    fun commentIsPostedLikedReportedAndDeleted() {
        val host = openComments()
        val user = RepositoryProvider.getUserInfo()!!
        host.type("comment_input", "Lovely lighthouse").tap("comment_send")
        // Waiting for "Like 0" waits for the new comment's row, shown with a like count of zero.
        host.until("the comment") { "Like 0" in host.texts() }
        assertTrue("Lovely lighthouse" in host.texts())
        val comment = server.state.comments.single()
        assertEquals(user.id, comment.userId)
        host.tap("comment_item_like_num").until("the like") { "Like 1" in host.texts() }
        // likes is compared as a set, so the like is recorded once and for this user.
        assertEquals(setOf(user.id), comment.likes)
        host.tap("comment_report")
        host.fragments().filterIsInstance<BookReportDialog>().single().binding.reportSubmit.performClick()
        // comment_id is matched against the comment's id in string form.
        host.until("the report") { server.state.reports.any { it["kind"] == "comment" && it["comment_id"] == "${comment.id}" } }
        host.tap("comment_delete")
        // The deletion goes through the CommonTwoDialog confirm; the wait then checks both the
        // server list and the screen.
        host.fragments().filterIsInstance<CommonTwoDialog>().single().binding.tvConfirm.performClick()
        host.until("the deletion") { server.state.comments.isEmpty() && "Lovely lighthouse" !in host.texts() }
    }

    @Test
    fun aLoggedOutTapAsksForLogin() {
        // The comment is seeded before the screen opens, so it is part of the first page loaded.
        server.state.comments += Comment(1, 1, 1001, "Ada Reader", "First!", 0)
        val host = openComments()
        // The logout runs on its own thread and is joined, so it has finished before the tap
        // below.
        Thread { RepositoryProvider.store.logout() }.apply { start() }.join()
        host.until("the comment") { "First!" in host.texts() }
        host.view("comment_item_like_num").performClick()
        // A logged-out like must start LoginActivity instead of sending the like, as the empty
        // likes set below confirms.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(server.state.comments.single().likes.isEmpty())
    }

    @Test
    fun theCachedPageShowsWhenTheServerIsDown() {
        server.state.comments += Comment(1, 1, 1001, "Ada Reader", "Kept here", 0)
        val host = openComments()
        host.until("the comment") { "Kept here" in host.texts() }
        host.back()
        // The server's comments are cleared before the stop, so "Kept here" can come only from the
        // page the client already holds.
        server.state.comments.clear()
        // The port is kept so the restarted server answers on the same port the app already uses.
        val port = server.port
        server.stop()
        try {
            host.showComments().until("the cached comment") { "Kept here" in host.texts() }
        } finally {
            // The restart in finally runs whatever the outcome. It leaves a live server for later
            // tests and for down(), which stops whichever server the companion holds.
            server = BackendServer.start(port)
        }
    }
}
