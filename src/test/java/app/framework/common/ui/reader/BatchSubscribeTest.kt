/*
 * Tests the bulk chapter unlock for book 5 and the paths to payment, all as a guest. openBulk sets
 * the guest's coins on the server and opens the Mine tab so the app reads that balance. It then
 * shows BatchSubscribeFragment starting at a given chapter. The tests check the offered counts and
 * price, that too few coins lead to PayActivity without unlocking, and that the reader's menu
 * switch buys the next paid chapter.
 */
package app.framework.common.ui.reader

import android.view.View
import android.widget.TextView
import app.framework.common.ui.reader_group.ReaderGroupFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PayActivity
import app.start.AppHost
import com.lemonovel.app.R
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatchSubscribeTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    @Before
    fun fresh() {
        server.state = State.load()
    }

    /** The app started, a guest with [coins] whose balance the Mine tab has read, and the bulk unlock of book 5 from [chapterId]. */
    private fun openBulk(coins: Int, chapterId: Int): Pair<AppHost, BatchSubscribeFragment> {
        val host = AppHost().launch().tap("agree_button")
        host.until("the guest session") { RepositoryProvider.isLogin() }
        // The balance is changed on the server; the app only learns it when Mine fetches user
        // info, hence the wait below.
        server.state.users.getValue(RepositoryProvider.getUserId()).coins = coins
        host.tap("tab_mine")
        host.until("the balance") { RepositoryProvider.getUserInfo()?.coin == coins }
        val fragment = BatchSubscribeFragment().apply {
            arguments = bundleOf("book_id" to 5, "book_name" to "The Quiet Crown", "chapter_id" to chapterId, "type" to 1)
        }
        fragment.show((host.activity as FragmentActivity).supportFragmentManager, "bulk")
        // wait(0) lets the dialog attach so that its view exists.
        host.wait(0)
        return host to fragment
    }

    private fun BatchSubscribeFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun countsFollowTheChaptersLeft() {
        val (host, fragment) = openBulk(0, 508)
        // From chapter 508 eight chapters are left, so the rest is offered as one option.
        host.until("the price of the rest") { fragment.text(R.id.unlock_info_text) == "Unlock 8 chapters" }
        with(fragment.mBinding) {
            assertEquals("All next 8 chapters", unlockNextAll.text.toString())
            assertTrue(unlockNextAll.isChecked && unlockNextAll.isEnabled)
            // Fixed bundles larger than what is left are disabled.
            assertFalse(unlockTen.isEnabled || unlockFifty.isEnabled || unlockHundred.isEnabled)
            // 160 matches 8 chapters at the 20 coins per chapter the reader shows for this book.
            assertEquals("160 coins", subscribeNoDiscountPrice.text.toString())
        }
    }

    @Test
    fun notEnoughCoinsLeadsToPayment() {
        val (host, fragment) = openBulk(150, 504)
        // From chapter 504 ten chapters are offered, and 150 coins fall short of their price, so
        // the button reads Get coins.
        host.until("the price of ten") { fragment.text(R.id.unlock_info_text) == "Unlock 10 chapters" }
        assertEquals("Get coins", fragment.text(R.id.unlock_button))
        fragment.mBinding.unlockButton.performClick()
        val intent = shadowOf(host.activity).nextStartedActivity
        assertEquals(PayActivity::class.java.name, intent.component!!.className)
        // The book id is passed as a string extra.
        assertEquals("5", intent.getStringExtra("book_id"))
        assertTrue(intent.getBooleanExtra("from_reader", false))
        // No unlock is recorded when payment is offered instead.
        assertTrue(server.state.unlocks.isEmpty())
    }

    @Test
    fun readerUnlockWithoutCoinsLeadsToPayment() {
        val host = AppHost().launch().tap("agree_button")
        host.until("the guest session") { RepositoryProvider.isLogin() }
        host.activity.startActivity(ReaderActivity.intent(host.activity, 5, 504, "test"))
        host.wait(0)
        // Chapter 504 is locked at 20 coins for this guest.
        host.until("the blocked chapter") { "Unlock this chapter for 20 coins" in host.texts() }
        host.tap("reader_unlock")
        assertTrue(host.activity is PayActivity)
        assertTrue(server.state.unlocks.isEmpty())
    }

    @Test
    fun autoBuyOpensTheNextPaidChapter() {
        val host = AppHost().launch().tap("agree_button")
        host.until("the guest session") { RepositoryProvider.isLogin() }
        val user = server.state.users.getValue(RepositoryProvider.getUserId())
        user.coins = 50
        host.activity.startActivity(ReaderActivity.intent(host.activity, 5, 503, "test"))
        host.wait(0)
        host.until("chapter 3") { "The Quiet Crown, chapter 3. The story goes on." in host.texts() }
        // Opens the reader's more menu and flips its switch before moving on.
        host.fragments().filterIsInstance<ReaderGroupFragment>().single().onMoreClick()
        host.wait(0)
        val more = host.fragments().filterIsInstance<ReaderMoreDialog>().single()
        more.requireView().findViewById<View>(R.id.switch_button).performClick()
        more.dismiss()
        host.tap("reader_next")
        host.until("chapter 4 bought") { "The Quiet Crown, chapter 4. The story goes on." in host.texts() }
        // Moving on bought chapter 4 with no prompt: 50 coins minus 20 leaves 30.
        assertEquals(30, user.coins)
    }
}
