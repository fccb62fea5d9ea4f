/*
 * Checks that tag links open TagBookListActivity. One path starts from a tag under a home section.
 * The other starts from a navigation intent that the manifest resolves to the activity, which then
 * lists the tag's books and opens other tags the same way. Both tests poll with a 30 second limit,
 * sleeping in real time so background work can progress and idling the main looper in between.
 * texts collects the visible strings of a view tree for the test that runs without an AppHost.
 */
package app.framework.common.ui.home.tag

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.start.AppHost
import com.lemonovel.backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TagBookListTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Returns the text of every shown TextView under v, depth first. isShown is false when v or
     * any ancestor is hidden, so a hidden subtree yields nothing.
     */
    private fun texts(v: View): List<String> = if (!v.isShown) emptyList() else
        listOfNotNull((v as? TextView)?.text?.toString()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aHomeSectionsTagOpensItsList() {
        val host = AppHost().launch().tapText("Agree")
        val end = System.currentTimeMillis() + 30_000
        while ("sea" !in host.texts()) {
            // The assertion inside the loop fails with the host's description once 30 seconds have
            // passed.
            assertTrue("timed out: ${host.describe()}", System.currentTimeMillis() < end)
            // The tags sit under the second section's header, which may start below the screen.
            if ("New Arrivals" in host.texts()) (host.view("recycler_view") as RecyclerView).scrollBy(0, 200)
            Thread.sleep(20)
            host.wait(100)
        }
        host.tapText("sea")
        assertTrue(host.describe(), host.activity is TagBookListActivity)
        // The data URI carries the tag as keyword and the section as section_id, which is 12 here.
        assertEquals("lemonovel://app.lemonovel/tagbooks?keyword=sea&section_id=12", host.activity.intent.dataString)
    }

    @Test
    fun tagLinkListsTheTagsBooksAndATagOpensItsList() {
        // The custom action, the default category and the app's package make resolveActivity check
        // the manifest's intent filter.
        val intent = Intent("elritix.intent.action.NAVIGATION", Uri.parse("lemonovel://app.lemonovel/tagbooks?keyword=sea&section_id=1"))
            .addCategory(Intent.CATEGORY_DEFAULT).setPackage(app.packageName)
        assertEquals(TagBookListActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(TagBookListActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val end = System.currentTimeMillis() + 30_000
        // "No more books" marks the end of the list, so every book for the tag is on screen by
        // then.
        while ("No more books" !in texts(root)) {
            assertTrue("timed out: ${texts(root)}", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val shown = texts(root)
        assertTrue(shown.containsAll(listOf("sea", "The Lantern Keeper", "Salt and Silver")))
        // Clockwork Orchard must be left out of the sea list.
        assertTrue("Clockwork Orchard" !in shown)

        // find returns the first TextView whose text is exactly "romance", searching children in
        // order.
        fun find(v: View): TextView? = if (v is TextView && v.text.toString() == "romance") v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(root)!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        // The new link keeps section_id 1 and changes only the keyword.
        assertEquals("lemonovel://app.lemonovel/tagbooks?keyword=romance&section_id=1", next.dataString)
        assertEquals(TagBookListActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
    }
}
