/*
 * Checks that an active popup act is shown after consent, and that a touch inside its confirm area
 * followed by a click opens the act's link. The setup adds one act to the freshly loaded server
 * state, with startTime a second before now and endTime an hour after. popup() finds the dialog
 * fragment among the host's fragments, so the test can reach its act and image view.
 */
package app.framework.common.ui.discover

import android.os.SystemClock
import android.view.MotionEvent
import app.framework.common.ui.genre.GenreActivity
import app.start.AppHost
import com.lemonovel.backend.BackendServer
import com.lemonovel.backend.State
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PopupActTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    @Before
    fun fresh() {
        server.state = State.load()
        val now = System.currentTimeMillis()
        server.state.acts += mapOf("id" to 5, "title" to "Genres", "desc" to "", "url" to "genre", "groupId" to 1, "startTime" to now - 1000,
            "endTime" to now + 3_600_000, "updateTime" to now, "popPosition" to 1, "popType" to 2, "popRelationId" to 0, "image" to "",
            "cancelRect" to listOf(0.8, 0.0, 0.2, 0.1), "confirmRect" to listOf(0.2, 0.8, 0.6, 0.1), "type" to 1)
    }

    /**
     * Null until the popup fragment is attached; more than one popup also yields null.
     */
    private fun AppHost.popup() = fragments().filterIsInstance<PopupActDialogFragment>().singleOrNull()

    @Test
    fun theStandInsPopupShowsAndItsConfirmAreaOpensItsLink() {
        val host = AppHost().launch().tap("agree_button")
        // Waiting for the binding, not just the fragment, makes sure the view exists before its
        // image is used.
        host.until("the popup") { host.popup()?.binding != null }
        assertEquals("genre", host.popup()!!.mPopupAct.url)
        val image = host.popup()!!.binding!!.popupImage
        // The image is laid out at 800 by 1000, so the touch below at 400, 850 lands at 0.5 across
        // and 0.85 down. Those are the fractions that cancelRect and confirmRect are compared
        // against.
        image.layout(0, 0, 800, 1000)
        val t = SystemClock.uptimeMillis()
        // A down event is sent first to give the image a press point; performClick alone carries
        // no coordinates.
        image.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400f, 850f, 0))
        image.performClick()
        // wait(0) gives pending main-thread work a turn before the current activity is checked.
        host.wait(0)
        assertTrue(host.activity is GenreActivity)
    }
}
