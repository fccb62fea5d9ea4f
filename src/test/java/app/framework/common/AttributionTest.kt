/*
 * Runs under Robolectric against a backend started once for the class. It drives one launched app
 * through three attribution paths in order: an AppsFlyer conversion callback, a Facebook deferred
 * app link and a token copied to the clipboard. The test method checks channel 12000 first. It
 * then calls the two extension functions, which use linkOpened to catch the link the app opens.
 */
package app.framework.common

import callbacks.ActionListener
import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.framework.common.injection.RepositoryProvider
import app.start.AppHost
import com.appsflyer.AppsFlyerLib
import com.facebook.applinks.AppLinkData
import com.lemonovel.backend.BackendServer
import group.deny.attribution.AttributionManager
import group.deny.goodbook.common.config.AppConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the start: AppsFlyer's conversion, Facebook's deferred link and the clipboard's new-user link. */
@RunWith(RobolectricTestRunner::class)
class AttributionTest {
    companion object {
        private lateinit var backend: BackendServer

        /**
         * The backend starts before any test and stops after all of them, so backend.state
         * accumulates across the run.
         */
        @BeforeClass @JvmStatic fun up() { backend = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = backend.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<MatrixApplication>()

    @Test
    fun nonOrganicConversionSetsChannel12000AndTheNextRequestCarriesIt() {
        val host = AppHost().launch().tap("agree_button")
        // The listener is read after tapping agree_button, and the !! throws if none is registered
        // by then.
        val listener = AppsFlyerLib.getInstance().listener!!
        // Non-organic counts only on the first launch.
        listener.onConversionDataSuccess(mapOf("af_status" to "Non-organic", "is_first_launch" to "false"))
        assertEquals("10000", AppConfig.channel)
        listener.onConversionDataSuccess(mapOf("af_status" to "Non-organic", "is_first_launch" to "true", "media_source" to "tiktok_ads"))
        assertEquals("12000" to "tiktok_ads", AppConfig.channel to AppConfig.mediaSource)
        // The channel is also written to the "channel" preferences under key fc, so it persists.
        assertEquals("12000", host.activity.getSharedPreferences("channel", 0).getString("fc", null))
        RepositoryProvider.getOrderRepository().bindAppId("a", "next", "").blockingGet()
        // The backend records each bind request. The last one with distinct_id "next" must carry
        // the new channel.
        assertEquals("12000", backend.state.binds.last { it["distinct_id"] == "next" }["channel"])
        host.facebookDeferredLinkSetsChannel11000AndMarksTheLink()
        host.clipboardLinkIsPostedAsSelfAttributionAndCleared()
    }

    /** The link MainActivity opens after [action], if any (the screen is left again). */
    private fun AppHost.linkOpened(action: () -> Unit): Uri? {
        val before = activity
        action()
        // Checks up to 100 times for a new activity, sleeping 20 ms and calling wait(0) each time
        // the old one is still shown.
        repeat(100) { if (activity === before) { Thread.sleep(20); wait(0) } }
        // An unchanged activity counts as no link. Otherwise the new activity's intent data is
        // returned, and back() leaves that screen.
        return if (activity === before) null else activity.intent.data.also { back() }
    }

    // Statics (LiveData, AppConfig) outlive a test, so these rules run inside the one started app.
    private fun AppHost.facebookDeferredLinkSetsChannel11000AndMarksTheLink() {
        val link = linkOpened {
            val channel = AppConfig.channel
            // A null deferred link must leave the channel unchanged. Only the real link afterwards
            // opens a screen.
            ActionListener(app).onDeferredAppLinkDataFetched(null)
            assertEquals(channel, AppConfig.channel)
            ActionListener(app).onDeferredAppLinkDataFetched(AppLinkData(Uri.parse("lemonovel://app.lemonovel/genre")))
        }
        assertEquals("11000", AppConfig.channel)
        // The opened link must carry ddl_type, source_page and shield with the Facebook values.
        assertEquals(listOf("ddl_type_fb", "ddl_fb", "true"), listOf("ddl_type", "source_page", "shield").map { link!!.getQueryParameter(it) })
    }

    private fun AppHost.clipboardLinkIsPostedAsSelfAttributionAndCleared() {
        val manager = AttributionManager.lazyInstance.value
        val clipboard = manager.context.getSystemService(ClipboardManager::class.java)!!
        // The backend is given a link for the copied-token text before the text goes on the
        // clipboard.
        backend.state.ndlLinks["copied-token"] = "lemonovel://app.lemonovel/genre"
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "copied-token"))
        // With the token on the clipboard, fetchNdlData must lead to a link tagged as self
        // attribution.
        val link = linkOpened { manager.fetchNdlData(0, ClipboardAttributionCallback()) }
        assertEquals("ddl_type_self_attribution", link!!.getQueryParameter("ddl_type"))
        // After use, the clipboard holds no text.
        assertTrue(clipboard.primaryClip?.getItemAt(0)?.text.isNullOrEmpty())
        // With the clip cleared the server finds no link, and an empty link is dropped.
        assertNull(linkOpened { manager.fetchNdlData(0, ClipboardAttributionCallback()) })
    }
}
