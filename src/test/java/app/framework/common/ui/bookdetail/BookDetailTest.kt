/*
 * Exercises the book detail screen and its chapter catalog against the local backend, reached the
 * way a user would: consent, a guest login, then a book deep link. Before each test the server
 * state is reloaded from its seed and RepositoryProvider is injected again, so each test starts
 * from the seeded data rather than from the previous test's shelves and reports. Assertions read
 * both the rendered texts and the server's state, to confirm that each tap reached the backend.
 */
package app.framework.common.ui.bookdetail

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.index.BookIndexActivity
import app.start.AppHost
import com.lemonovel.backend.BackendServer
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

@RunWith(RobolectricTestRunner::class)
class BookDetailTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun fresh() {
        server.state = State.load()
        // initialized is cleared before inject so that the provider is set up again for this test.
        RepositoryProvider.initialized = false
        RepositoryProvider.inject(app)
    }

    /** From the launcher: consent, the main screen with a guest session, then a link to the book. */
    private fun openBook(id: Int) = AppHost().launch().apply {
        tap("agree_button")
        // The deep link is followed only once a guest session exists, so the detail screen loads
        // with a logged-in user.
        until("the guest session") { RepositoryProvider.isLogin() }
        DeepLinkHandler().navigate(activity, "book/$id")
        settle()
    }

    @Test
    fun detailShowsTheBookAndAddsItToTheLibrary() {
        val host = openBook(1)
        val user = RepositoryProvider.getUserInfo()!!
        host.until("the book") { "The Lantern Keeper" in host.texts() }
        // The fan row is matched by prefix because its text continues after the reader's name.
        host.until("catalog and fans") { "5 chapters · Chapter 5" in host.texts() && host.texts().any { it.startsWith("Ada Reader") } }
        assertTrue(host.texts().containsAll(listOf("Mara Vell", "Score 9.2")))
        host.tap("detail_add_library").until("the library") { "In library" in host.texts() }
        // The server's shelf for this user must hold exactly book 1 after the add.
        assertEquals(setOf(1), server.state.shelves[user.id])
        host.tapText("Top fans").until("the rewards ranking") { "1. Ada Reader · 50" in host.texts() }
        host.tap("top_fans_close")
        host.tapText("Report")
        // Exactly one BookReportDialog must be among the host's fragments; its submit button is
        // clicked directly through the binding.
        host.fragments().filterIsInstance<BookReportDialog>().single().binding.reportSubmit.performClick()
        // Report values are compared as strings, so book_id is "1", not the number 1.
        host.until("the book report") { server.state.reports.any { it["kind"] == "book" && it["book_id"] == "1" } }
    }

    @Test
    fun catalogListsTheChaptersAndReportsOne() {
        val host = openBook(1)
        host.until("the book") { "The Lantern Keeper" in host.texts() }
        host.tapText("Catalog").until("the chapters") { host.activity is BookIndexActivity && "Chapter 5" in host.texts() }
        assertTrue(host.texts().containsAll((1..5).map { "Chapter $it" }))
        // getChildAt(1) is the second row currently attached to the RecyclerView. Its long press
        // opens the report dialog for that chapter, and the assertion below ties it to chapter id
        // 102.
        host.view("index_list").let { (it as androidx.recyclerview.widget.RecyclerView).getChildAt(1).performLongClick() }
        host.settle()
        host.fragments().filterIsInstance<BookReportDialog>().single().binding.reportSubmit.performClick()
        host.until("the chapter report") { server.state.reports.any { it["kind"] == "chapter" } }
        // single() also checks that this chapter report is the only report the server received.
        assertEquals("102", server.state.reports.single()["chapter_id"])
    }
}
