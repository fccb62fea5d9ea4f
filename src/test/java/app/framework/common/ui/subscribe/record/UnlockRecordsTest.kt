/*
 * Walks a full unlock flow: a guest with 250 coins reads a book, unlocks chapter 4 alone for 20
 * coins, then ten chapters in bulk for 200, and finds the combined record under My unlocks. Server
 * state is loaded once for the class, and balances and unlock records are read straight from
 * server.state after each step. The arithmetic is 250 - 20 = 230 after the single unlock and 230 -
 * 200 = 30 after the bulk one, which the record shows as 11 chapters for 220 coins.
 */
package app.framework.common.ui.subscribe.record

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.reader.BatchSubscribeFragment
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.wallet.WalletActivity
import app.start.AppHost
import com.lemonovel.backend.BackendServer
import com.lemonovel.backend.State
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnlockRecordsTest {
    companion object {
        lateinit var server: BackendServer

        /**
         * Fresh state is loaded once for the class, not before each test.
         */
        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend().also { it.state = State.load() } }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    private fun AppHost.text(id: String) = (view(id) as TextView).text.toString()

    @Test
    fun readerUnlocksOneThenTenAndMyUnlocksListsThem() {
        val host = AppHost().launch().tap("agree_button").until("the guest session") { RepositoryProvider.isLogin() }
        val user = server.state.users.getValue(RepositoryProvider.getUserId())
        // Coins are set on the server; opening the Mine tab makes the app fetch again, and the
        // wait checks the cached user info reads 250.
        user.coins = 250
        host.tap("tab_mine").until("the balance") { RepositoryProvider.getUserInfo()?.coin == 250 }
        host.tap("tab_discover").until("the book") {
            ("The Quiet Crown" in host.texts()).also { if (!it) (host.view("recycler_view") as RecyclerView).scrollBy(0, 300) }
        }

        // Chapters 1 to 3 are free, chapter 4 is blocked.
        host.tapText("The Quiet Crown").until("the reader") { host.activity is ReaderActivity && "Chapter 1" in host.texts() }
        // Each tap moves one chapter; waiting for its heading keeps the next tap from landing on
        // the previous chapter.
        for (n in 2..4) host.tap("reader_next").until("chapter $n") { "Chapter $n" in host.texts() }
        assertEquals("Unlock this chapter for 20 coins", host.text("reader_blocked_price"))
        host.tap("reader_unlock").until("chapter 4's text") { "The Quiet Crown, chapter 4. The story goes on." in host.texts() }
        assertEquals(230, user.coins)

        host.tap("reader_next").until("chapter 5 blocked") { "Unlock this chapter for 20 coins" in host.texts() }
        host.tap("reader_unlock_bulk")
        val bulk = host.fragments().filterIsInstance<BatchSubscribeFragment>().single()
        // The bulk sheet loads its price asynchronously, so the button is clicked only after the
        // ten-chapter text shows.
        host.until("the price of ten") { bulk.mBinding.unlockInfoText.text == "Unlock 10 chapters" }
        assertEquals("200 coins", bulk.mBinding.subscribeNoDiscountPrice.text.toString())
        bulk.mBinding.unlockButton.performClick()
        host.until("chapter 5's text") { "The Quiet Crown, chapter 5. The story goes on." in host.texts() }
        assertEquals(30, user.coins)
        // Eleven chapter ids, 504 through 514: the single unlock first, then the ten from the bulk
        // one.
        assertEquals((504..514).toList(), server.state.unlocks.map { it.chapter.id })

        // Leaving the reader asks whether to keep the book; "no" leaves it.
        host.back()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // wait(0) settles the dialog's dismissal before the Mine tab is tapped.
        host.wait(0).tap("tab_mine").tap("balance_detail").until("the wallet") { host.activity is WalletActivity && "30" in host.texts() }
        host.tap("ll_my_unlock").until("the record") {
            host.texts().containsAll(listOf("The Quiet Crown", "11 chapters", "220 coins, 0 bonus"))
        }
        // A row is tapped on the list, whose touch listener finds the row under the finger.
        val row = host.view("item_subscribe_record_title")
        val list = generateSequence(row) { it.parent as? View }.first { it is RecyclerView }
        // The row's position relative to the list, plus 4 px so the point falls inside the row; a
        // row at (0, 520) in a list at (0, 400) gives (4, 124).
        val at = IntArray(2).also(row::getLocationInWindow).zip(IntArray(2).also(list::getLocationInWindow)) { a, b -> a - b + 4f }
        val now = SystemClock.uptimeMillis()
        // A down then an up at the same time and point, which the list's touch listener reads as a
        // tap on that row.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0], at[1], 0))
        }
        // The record reopens the reader at its last unlocked chapter, here chapter 14.
        host.wait(0).until("the last chapter unlocked") { host.activity is ReaderActivity && "Chapter 14" in host.texts() }
    }
}
