/*
 * Tests the reading-preference screen against a backend that is shared by the class and reloaded
 * before each test. preferences() goes from launch through the guest session and settings to the
 * preference list, and checked reads the rows that are ticked. One test saves a choice and reads
 * it back; the other empties the server's items to show the empty state.
 */
package app.framework.common.ui.reading_preference

import android.widget.CheckedTextView
import app.framework.common.injection.RepositoryProvider
import app.start.AppHost
import com.lemonovel.backend.BackendServer
import com.lemonovel.backend.State
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReadingPreferenceTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    @Before
    fun fresh() {
        // Reloading the state keeps a saved choice or an emptied list from carrying over into the
        // next test.
        server.state = State.load()
    }

    private fun preferences() = AppHost().launch().tap("agree_button").wait(1000)
        .until("the guest") { RepositoryProvider.getUserId() > 0 }.tap("tab_mine").tap("setting").until("the settings") { "Reading preference" in texts() }.tapText("Reading preference")

    /**
     * Reads only the rows that are currently laid out, casting each child of the list to
     * CheckedTextView.
     */
    private fun AppHost.checked() = (view("recycler_view") as android.view.ViewGroup).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }.filter { it.isChecked }.map { it.text.toString() }
    }

    @Test
    fun choiceIsSavedByTheWorkerAndReadBack() {
        val host = preferences().until("the list") { texts().containsAll(listOf("Romance", "Fantasy", "Mystery")) }
        host.tapText("Fantasy")
        assertEquals(listOf("Fantasy"), host.checked())
        host.back()
        // Leaving the screen sends the choice, and the server stores it for this user as the list
        // [2].
        host.until("the save") { server.state.prefers[RepositoryProvider.getUserId()] == listOf(2) }
        host.tapText("Reading preference").until("the saved choice") { checked() == listOf("Fantasy") }
    }

    @Test
    fun noPreferencesShowTheEmptyState() {
        // This has to be set before preferences() launches the app, so that the list loads already
        // empty.
        server.state.prefersItems = emptyList()
        preferences().until("the empty state") { "There is nothing here" in texts() }
    }
}
