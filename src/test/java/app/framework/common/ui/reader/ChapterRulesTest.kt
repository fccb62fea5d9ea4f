/*
 * Checks the reader's chapter rules against a test backend. getChapterState turns a chapter id and
 * the book's chapter list into either a ready or a blocked state, and ChapterFilter picks which
 * chapters still need unlocking. Before each test the backend is started again and the
 * repositories are re-injected, so the repository objects use that test's server.
 */
package app.framework.common.ui.reader

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Chapter
import app.model.Subscription
import app.start.AppHost
import com.elritix.data.getChapterState
import com.lemonovel.backend.BackendServer
import f2.ChapterBlocked
import f2.ChapterReady
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChapterRulesTest {
    private lateinit var server: BackendServer

    @Before
    fun up() {
        server = AppHost.startBackend()
        // initialized is cleared first so that inject sets the repositories up again for this
        // server, rather than keeping an earlier setup.
        RepositoryProvider.initialized = false
        RepositoryProvider.inject(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun down() = server.stop()

    @Suppress("UNCHECKED_CAST")
    private fun catalog(bookId: Int) = RepositoryProvider.getBookRepository().getBookDetail(bookId, false).blockingGet() as List<Chapter>

    @Test
    fun theLastChapterHasNoNextAndAPaidOneComesBackBlocked() {
        val books = RepositoryProvider.getBookRepository()
        // Chapter 703 is the last chapter of book 7, so it has a previous link (702) but no next
        // link.
        val last = books.getChapterState(7, 703, catalog(7)).blockingGet() as ChapterReady
        assertEquals(702, last.chapter.prevChapter!!.id)
        assertNull(last.chapter.nextChapter)
        assertEquals("Harbor Lights, chapter 3. The ferry comes home.", last.chapter.content)
        // A paid chapter comes back blocked, with empty content, yet it still links to chapter
        // 105, so the reader can move past it.
        val paid = books.getChapterState(1, 104, catalog(1)).blockingGet() as ChapterBlocked
        assertEquals(5002, paid.code)
        assertEquals(12, paid.unlockHint!!.realPrice)
        assertEquals("", paid.chapter.content)
        assertEquals(105, paid.chapter.nextChapter!!.id)
    }

    @Test
    fun chapterFilterListsTheLockedChaptersFromTheCurrentOne() {
        // Four chapters with ids 1 to 4. The subscription already holds chapter 4, so at most
        // chapters 2 and 3 can be reported as locked.
        val chapters = (1..4).map { Chapter(it, 1, "Chapter $it", 1, 10) }
        val subscribed = Subscription(false, 0, listOf(4))
        fun filter(mode: Int) = ChapterFilter(SubscribeViewModel(1, 2, mode, RepositoryProvider.getBookRepository()))
        // Mode 1 lists both locked chapters (2 and 3), while mode 0 lists only 3.
        assertEquals(listOf(2, 3), filter(1).apply(subscribed, chapters))
        assertEquals(listOf(3), filter(0).apply(subscribed, chapters))
        // When the first subscription flag is true, nothing is listed as locked.
        assertEquals(emptyList<Int>(), filter(1).apply(Subscription(true, 0, emptyList()), chapters))
        // The second field is compared in seconds: the current millis divided by 1000, plus 60,
        // gives a time one minute ahead, and nothing is listed while it runs.
        assertEquals(emptyList<Int>(), filter(1).apply(Subscription(false, System.currentTimeMillis() / 1000 + 60, emptyList()), chapters))
    }
}
