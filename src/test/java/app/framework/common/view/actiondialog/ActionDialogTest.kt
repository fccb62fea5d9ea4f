/*
 * Tests the action dialog on the home page: it appears, its button opens its link, and it is not
 * shown again within a day. Each test reloads server state and adds one dialog for the home
 * position, so the dialog seen comes from that entry. The other two tests check the day rule and
 * the stored show time directly, without the UI.
 */
package app.framework.common.view.actiondialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.framework.common.ActionDialogDelegateFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.web.ExternalWebActivity
import app.start.AppHost
import com.lemonovel.backend.BackendServer
import com.lemonovel.backend.State
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionDialogTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    @Before
    fun fresh() {
        server.state = State.load()
        server.state.actionDialogs += mapOf("id" to 7, "popPosition" to "home", "type" to 1, "title" to "Daily gift",
            "content" to "Open the gift page", "image" to "", "url" to server.baseUrl + "h5/gift.html")
    }

    /**
     * Null until the delegate adds the dialog under the tag ActionDialog, and again once it is
     * gone.
     */
    private val AppHost.dialog get() = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("ActionDialog") as ActionDialog?

    @Test
    fun theHomePageShowsItsActionDialogWhoseButtonOpensTheLink() {
        val host = AppHost().launch().tap("agree_button")
        host.until("the action dialog") { host.dialog != null }
        val alert = host.dialog!!.dialog as AlertDialog
        assertEquals("Daily gift", host.dialog!!.clickInfo!!.title)
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.wait(0)
        assertTrue(host.activity is ExternalWebActivity)
        // Shown today: the page's next resume shows it no more.
        host.back().until("home") { host.texts().contains("Home") }
        // The half second gives a late dialog time to appear, so the null check is not passed too
        // early.
        host.wait(500)
        assertTrue(host.dialog == null)
    }

    @Test
    fun aDialogIsDueADayAfterItShowed() {
        val now = System.currentTimeMillis() / 1000L
        // A show time of 0 is due; one hour ago is not; a full 24 hours ago is due again.
        assertTrue(ActionDialogDelegateFragment.due(0, now))
        assertFalse(ActionDialogDelegateFragment.due((now - 3600).toInt(), now))
        assertTrue(ActionDialogDelegateFragment.due((now - 24 * 3600).toInt(), now))
    }

    @Test
    fun readingTheShowTimeKeepsIt() {
        AppHost().launch()
        val repository = RepositoryProvider.getUserActionRepository()
        // 0 means no show has been recorded for page 9.
        assertEquals(0, repository.getUserActionDialogPageShowTime(9).blockingFirst())
        repository.completeAction(9)
        val shown = repository.getUserActionDialogPageShowTime(9).blockingFirst() as Int
        assertTrue(shown > 0)
        // A second read returns the same time, so reading does not reset or change it.
        assertEquals(shown, repository.getUserActionDialogPageShowTime(9).blockingFirst())
    }
}
