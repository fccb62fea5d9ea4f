/*
 * Walks the store from consent through the home sections, the Romance channel and the Ranking tab,
 * then opens a book from home and checks the reader's intent. Every wait goes through a local
 * until overload that waits for a given text to appear.
 */
package app.framework.common.ui.home

import app.framework.common.ui.reader.ReaderActivity
import app.start.AppHost
import com.lemonovel.backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreBrowseTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    /**
     * The text serves both as the wait's label and as the string searched for in the host's texts.
     */
    private fun AppHost.until(text: String) = until(text) { text in texts() }

    @Test
    fun homeSectionsChannelRankingAndBookTap() {
        // Consent is given by tapping Agree; Editor's Picks showing marks the loaded home feed.
        val host = AppHost().launch().tapText("Agree").until("Editor's Picks")
        // The section without books is left out.
        assertFalse("Coming Soon" in host.texts())
        // describe() is the failure message, so a miss prints what the host was showing.
        assertTrue(host.describe(), host.texts().containsAll(listOf("Genres", "Night Shift at Pier 9", "New Arrivals")))

        host.tapText("Romance").until("Love at Sea")
        host.tapText("Ranking").until("Most Read")
        assertTrue(host.texts().containsAll(listOf("Popular", "New", "Clockwork Orchard")))

        host.tapText("Home").tapText("Salt and Silver")
        assertTrue(host.activity is ReaderActivity)
        // book_id and source_page are the extras the reader receives: book 2 and "home".
        assertEquals(2, host.activity.intent.getIntExtra("book_id", 0))
        assertEquals("home", host.activity.intent.getStringExtra("source_page"))
    }
}
