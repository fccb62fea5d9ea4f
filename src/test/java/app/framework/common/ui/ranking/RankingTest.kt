/*
 * Checks three things. A ranking deep link opens RankingMoreActivity on the right tab, and tabs
 * and the title switch between rankings. RankingViewModel also rolls its page back after a failed
 * load. The helpers read and tap visible text across the view tree, so the tests need no view ids.
 * This class only reads server data and does not reset it.
 */
package app.framework.common.ui.ranking

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.ranking.more.RankingMoreActivity
import app.start.AppHost
import app.start.AppHost.Companion.until
import com.lemonovel.backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import state.UiStateKind

@RunWith(RobolectricTestRunner::class)
class RankingTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    /**
     * Collects the text of every shown TextView depth-first; a hidden view drops its whole
     * subtree.
     */
    private fun texts(v: View): List<String> = if (!v.isShown) emptyList() else
        listOfNotNull((v as? TextView)?.text?.toString()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    private fun View.tapText(text: String) {
        fun find(v: View): View? = if (v.isShown && v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Finds the first shown TextView with exactly this text and clicks its nearest clickable
        // ancestor, itself included. first() throws if no text matches or nothing up the chain is
        // clickable.
        generateSequence(find(this)) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    @Test
    fun linkOpensItsRankingAndTabsSwitch() {
        val intent = Intent("elritix.intent.action.NAVIGATION", Uri.parse("lemonovel://app.lemonovel/ranking/new?section=1"))
            .addCategory(Intent.CATEGORY_DEFAULT).setPackage(ApplicationProvider.getApplicationContext<android.app.Application>().packageName)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The implicit intent must resolve through the manifest to RankingMoreActivity.
        assertEquals(RankingMoreActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val root = Robolectric.buildActivity(RankingMoreActivity::class.java, intent).setup().get().window.decorView
        until("the New ranking") { "Paper Comets" in texts(root) }
        // On the New Books tab, the rank "1" and then "Paper Comets" come right after the tab
        // title.
        assertEquals(listOf("New Books", "1", "Paper Comets"), texts(root).dropWhile { it != "New Books" }.take(3))

        root.tapText("Popular")
        until("the Popular ranking: ${texts(root)}") { "Most Read" in texts(root) && "Night Shift at Pier 9" in texts(root) }
        // The tab holds two rankings: its title switches between them.
        root.tapText("Most Read")
        until("Top Rated") { "Top Rated" in texts(root) && "Night Shift at Pier 9" !in texts(root) }
    }

    @Test
    fun failedPageGoesBackAPage() {
        val viewModel = RankingViewModel(RepositoryProvider.getRankRepository())
        // Records every state the view model emits, so each load adds exactly one value.
        val states = viewModel.bookSubject.test()
        viewModel.loadRankingBooks("read", 1, null)
        until("page 1") { states.valueCount() == 1 }
        assertEquals(UiStateKind.Success, states.values()[0].kind)
        viewModel.loadRankingBooks("missing", 2, null)
        until("the failed page") { states.valueCount() == 2 }
        assertTrue(states.values()[1].kind is UiStateKind.Error)
        // After page 2 fails, the page counter falls back to 1.
        assertEquals(1, viewModel.page)
    }
}
