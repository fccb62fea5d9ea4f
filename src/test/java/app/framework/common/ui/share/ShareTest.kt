/*
 * Drives the share dialog from the Mine tab under Robolectric against a local backend server, then
 * checks the intent each share target sends. The companion starts the server once for the class,
 * so the expected link carries that server's base URL. The @Before step makes sure WorkManager
 * exists before the dialog enqueues work. pick clicks a dialog row and reads the next started
 * activity from the application shadow, so each pick takes one recorded intent off the queue.
 */
package app.framework.common.ui.share

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.framework.common.injection.RepositoryProvider
import app.start.AppHost
import com.lemonovel.backend.BackendServer
import group.deny.app.data.worker.ShareWorker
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
class ShareTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun work() {
        // The app's own WorkManager configuration when it has one, else the default.
        runCatching { WorkManager.getInstance(app) }.onFailure { WorkManager.initialize(app, Configuration.Builder().build()) }
    }

    /**
     * Null until the dialog fragment is added, which is what the test's until loop polls for;
     * singleOrNull also gives null if two are shown.
     */
    private fun AppHost.shareDialog() = fragments().filterIsInstance<ShareDialogFragment>().singleOrNull()

    /** Picks a share target and returns the intent it sends (not followed: the targets are other apps). */
    private fun AppHost.pick(target: Int): Intent {
        val list = (shareDialog()!!.dialog as AlertDialog).listView
        list.performItemClick(list, target, 0)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun shareFromMineBuildsTheStandInsLinkForEachTarget() {
        val host = AppHost().launch().tap("agree_button").wait(1000).tap("tab_mine").tap("share")
        host.until("the share dialog") { host.shareDialog() != null }
        // Built from the server URL and the logged-in user's id, so it only matches once the guest
        // session exists.
        val link = "${server.baseUrl}h5/share.html?inviter=${RepositoryProvider.getUserId()}&target=2&type=0"

        val whatsApp = host.pick(1)
        assertEquals("com.whatsapp", whatsApp.`package`)
        assertEquals("Join me on Lemonovel $link", whatsApp.getStringExtra(Intent.EXTRA_TEXT))
        val twitter = host.pick(2)
        assertEquals("Join me on Lemonovel $link", Uri.parse(twitter.dataString).getQueryParameter("text"))
        // The share also enqueues work tagged with the worker's class name; an empty list means
        // nothing was queued.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(ShareWorker::class.java.name).get().isNotEmpty())
    }
}
