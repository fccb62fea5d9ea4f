/*
 * Covers the help centre and the feedback it sends. It checks the help page's URL, a feedback
 * submission with an image, the user's own feedback list with its image preview and detail screen,
 * and a web error report sent without its screenshot. openHelp reaches the main screen through
 * consent and a guest session, then starts HelpCenterActivity itself. Each test reloads the server
 * state and injects RepositoryProvider again, so single() on the reports finds only the report
 * made in that test.
 */
package app.framework.common.ui.help

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.feedback.detail.FeedBackDetailActivity
import app.framework.common.ui.feedback.preview.PreviewActivity
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.web.WebReportDialog
import app.start.AppHost
import com.lemonovel.backend.BackendServer
import com.lemonovel.backend.State
import java.io.File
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
class FeedBackActivityTest {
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

    /** From the launcher to the main screen, then the help centre as Mine opens it. */
    private fun openHelp() = AppHost().launch().apply {
        tap("agree_button")
        until("the guest session") { RepositoryProvider.isLogin() }
        // HelpCenterActivity is started from the current activity's context, and settle lets it
        // become the current activity.
        activity.startActivity(Intent(activity, HelpCenterActivity::class.java))
        settle()
    }

    @Test
    fun helpPageOpensAndFeedbackWithAnImageReachesTheStandIn() {
        val host = openHelp()
        // The base URL is joined without a separator, so it already ends in a slash; Robolectric's
        // WebView shadow records the last URL loaded.
        assertEquals("${server.baseUrl}v1/h5/common/helpCenter.html", shadowOf(host.view("web_view") as WebView).lastLoadedUrl)
        host.tap("submit_view")
        val form = host.fragments().filterIsInstance<SubmitFeedBackFragment>().single()
        // A small file in the app cache is attached as the feedback image through its file URI.
        val image = File(app.cacheDir, "shot.png").apply { writeText("png-bytes") }
        form.addImage(Uri.fromFile(image))
        host.type("feed_back_input", "The text is too small").tap("feed_back_submit")
        // Feedback from this form is recorded on the server with the kind web_error.
        host.until("the feedback") { server.state.reports.any { it["kind"] == "web_error" } }
        val report = server.state.reports.single()
        assertEquals("The text is too small", report["content"])
        // page_url is "feedback" for this form, not a web address.
        assertEquals("feedback", report["page_url"])
        // The recorded photo field must end with ":9".
        assertTrue((report["photo"] as String).endsWith(":9"))
    }

    @Test
    fun myFeedbackListsTheSentFeedbackWithItsImageAndDetail() {
        val host = openHelp()
        host.tap("submit_view")
        host.fragments().filterIsInstance<SubmitFeedBackFragment>().single()
            .addImage(Uri.fromFile(File(app.cacheDir, "shot.png").apply { writeText("png-bytes") }))
        host.type("feed_back_input", "The text is too small").tap("feed_back_submit")
        // The submit fragment disappearing marks the return to the help page; this test waits for
        // that instead of for the server record.
        host.until("the help page") { host.fragments().none { it is SubmitFeedBackFragment } }
        host.tap("submit_view").tap("feed_back_mine")
        host.until("my feedback") { "The text is too small" in host.texts() }
        host.tap("user_feed_img_one")
        // The preview activity receives the image URLs as a string list under "images".
        val images = host.activity.intent.getStringArrayListExtra("images")!!
        // The image URL must sit under the base URL's feedback/1/ path, for the first feedback
        // sent.
        assertTrue(host.activity is PreviewActivity && images.single().startsWith("${server.baseUrl}feedback/1/"))
        host.back().tapText("The text is too small")
        host.until("the detail") { host.activity is FeedBackDetailActivity && "The text is too small" in host.texts() }
    }

    @Test
    fun aWebReportWithoutTheScreenshotGoesWithoutAPhoto() {
        val host = openHelp()
        val dialog = WebReportDialog().apply {
            // photo_file names a file that does not exist, and the checkbox below is unchecked, so
            // the report must go without a photo.
            arguments = android.os.Bundle().apply { putString("web_url", "page.html"); putString("photo_file", "/nowhere.png") }
        }
        // The cast requires the help screen's activity to be a FeedBackActivity, whose fragment
        // manager hosts the dialog.
        dialog.show((host.activity as FeedBackActivity).supportFragmentManager, "report")
        host.settle()
        dialog.binding.reportErrorEditInput.setText("Broken link")
        dialog.binding.webReportErrorCb.isChecked = false
        dialog.binding.submit.performClick()
        host.until("the web report") { server.state.reports.isNotEmpty() }
        // The whole report map is compared, so any extra key, such as a photo, fails the test.
        assertEquals(mapOf("kind" to "web_error", "userId" to RepositoryProvider.getUserId(), "content" to "Broken link", "page_url" to "page.html"),
            server.state.reports.single())
    }
}
