/*
 * Tests the settings screen against a backend that is shared by the class and reset before each
 * test. settings() opens the screen as a guest, and toast waits for a given toast text. The first
 * test covers clearing the cache, checking for updates, the About page and logging out. Logging
 * out must end the guest's server sessions and leave a different user id. The other tests raise
 * the server's latest version, and save a chosen language both locally and on the server.
 */
package app.framework.common.ui.settings

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.start.AppHost
import com.lemonovel.app.R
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    @Before
    fun fresh() {
        server.state = State.load()
    }

    private fun settings() = AppHost().launch().tap("agree_button").wait(1000)
        .until("the guest") { RepositoryProvider.getUserId() > 0 }.tap("tab_mine").tap("setting")

    private fun AppHost.toast(text: String) = until(text) { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun clearCacheCheckUpdateAboutThenLogOut() {
        val host = settings().tapText("Clear cache").toast("Cache cleared")
        host.tapText("Check for update").toast("You have the latest version")
        host.tapText("About")
        assertTrue(host.activity is AboutActivity && "Ver 1.6.3 build 2118d12ed8" in host.texts())
        host.tap("item_txt_privacy")
        // The privacy link opens a page whose url extra is built from the backend's base url.
        assertEquals(server.baseUrl + "h5/privacy.html", host.activity.intent.getStringExtra("url"))
        // Two back presses leave the web page and then About, returning to settings.
        host.back().back()

        val guest = RepositoryProvider.getUserId()
        host.tapText("Log out")
        // Log out asks for confirmation in a CommonTwoDialog, and its confirm view is clicked
        // directly.
        val dialog = host.fragments().filterIsInstance<CommonTwoDialog>().single().dialog!!
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        host.until("login") { activity is LoginActivity }
        // After logging out the app holds a new user id, which is neither 0 nor the old guest's
        // id.
        assertTrue(RepositoryProvider.getUserId() !in listOf(0, guest))
        // No server session may still belong to the old guest.
        assertTrue(server.state.sessions.values.none { it.userId == guest })
    }

    @Test
    fun newerVersionOnTheServerIsReported() {
        // The new entries are merged into the server's latestVersion map, replacing its code and
        // name.
        server.state.latestVersion = server.state.latestVersion + mapOf("versionCode" to 2200, "versionName" to "1.7.0")
        settings().tapText("Check for update").toast("Version 1.7.0 is available")
    }

    @Test
    fun languageIsSavedAndSentToTheServer() {
        val host = settings().tapText("Language")
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Picks row 1 of the language list. It must reach the server as id-ID and also be stored
        // in the repository and in the cache.
        list.performItemClick(list.getChildAt(1), 1, 1)
        host.until("the language") { server.state.langs[RepositoryProvider.getUserId()] == "id-ID" }
        assertEquals("id-ID", RepositoryProvider.getLanguage())
        assertEquals("id-ID", RepositoryProvider.store.cache.getSystemLanguage())
    }
}
