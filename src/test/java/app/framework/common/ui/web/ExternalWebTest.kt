/*
 * Opens a page from the activity centre in the in-app web screen and drives its toolbar menu. The
 * helpers find the single web fragment, fire a toolbar action by id and click a menu dialog row by
 * the Action enum's ordinal, so the dialog rows must keep the enum's order. Each helper ends with
 * wait(0), so the click has settled before the next assertion.
 */
package app.framework.common.ui.web

import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import app.framework.common.ui.activitycenter.ActivityCenterActivity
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
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ExternalWebTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    private val AppHost.web get() = fragments().filterIsInstance<ExternalWebFragment>().single()

    private fun AppHost.menu(id: Int) = apply {
        web.mBinding.toolbar.menu.performIdentifierAction(id, 0)
        wait(0)
    }

    private fun AppHost.pick(action: Action) = apply {
        val dialog = web.childFragmentManager.fragments.filterIsInstance<MenuDialog>().single().dialog as AlertDialog
        val list: ListView = dialog.listView
        list.performItemClick(list, action.ordinal, 0)
        wait(0)
    }

    @Test
    fun anActFromTheActivityCentreOpensItsPageWithTheMenu() {
        val host = AppHost().launch().tap("agree_button").wait(1000).tap("tab_mine").tap("activity")
        host.until("the acts") { "Welcome" in host.texts() }
        // The activity centre has a single fragment whose root view is the list of acts; row 0 is
        // the one clicked.
        val acts = host.fragments().single().requireView() as ListView
        acts.performItemClick(acts, 0, 0)
        host.wait(0)
        assertTrue(host.activity is ExternalWebActivity)
        val page = server.baseUrl + "h5/welcome.html"
        // The loaded URL is read from the WebView's shadow, and the page itself is fetched from
        // the server directly to check its content.
        assertEquals(page, shadowOf(host.web.mBinding.webView).lastLoadedUrl)
        assertTrue(URL(page).readText().contains("welcome page"))

        host.menu(R.id.web_action_more).pick(Action.REPORT)
        assertTrue(host.web.childFragmentManager.findFragmentByTag("WebReportDialog") is WebReportDialog)
        host.menu(R.id.web_action_more).pick(Action.BACK)
        // BACK closes the web screen and returns to the activity centre it was opened from.
        assertTrue(host.activity is ActivityCenterActivity)
    }
}
