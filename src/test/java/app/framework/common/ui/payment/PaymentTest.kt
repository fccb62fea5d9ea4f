package app.framework.common.ui.payment

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.framework.common.injection.RepositoryProvider
import app.start.AppHost
import com.android.billingclient.api.FakeBilling
import com.lemonovel.backend.BackendServer
import com.lemonovel.backend.State
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun fresh() {
        server.state = State.load()
        FakeBilling.reset()
        FakeBilling.addProduct("coins_500")
        RepositoryProvider.initialized = false
        RepositoryProvider.inject(app)
        RepositoryProvider.getUserRepository().loginWithUuid(System.currentTimeMillis(), "seed-device-1002").blockingGet()
    }

    private fun until(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun texts(v: View): List<TextView> =
        if (!v.isShown) emptyList() else (v as? TextView)?.let { listOf(it) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    private fun Activity.tapText(text: String) {
        val view = texts(window.decorView).first { it.text.toString() == text }
        generateSequence<View>(view) { it.parent as? View }.first { it.isClickable }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.hasText(text: String) = texts(window.decorView).any { it.text.toString() == text }

    @Test
    fun buyCoinsWithTestPurchase() {
        val pay = Robolectric.buildActivity(PayActivity::class.java, PayActivity.createIntent(app, source = "mine")).setup().get()
        until("the products") { pay.hasText("500 coins") }
        FakeBilling.setNextPurchase("play-token-1")
        pay.tapText("500 coins")
        until("the coins") { server.state.users.getValue(1002).coins == 505 }
        until("the balance") { pay.hasText("Balance: 505 coins, 50 vouchers") }
        assertEquals("Top-up successful", ShadowToast.getTextOfLatestToast())
        assertTrue(FakeBilling.owned.isEmpty())
    }

    @Test
    fun cancelledPurchaseChangesNothing() {
        val pay = Robolectric.buildActivity(PayActivity::class.java, PayActivity.createIntent(app, source = "mine")).setup().get()
        until("the products") { pay.hasText("500 coins") }
        pay.tapText("500 coins")
        until("the cancel") { ShadowToast.getTextOfLatestToast() == "Payment cancelled" }
        assertEquals(5, server.state.users.getValue(1002).coins)
        assertEquals(1, server.state.orders.single().status)
    }
}
