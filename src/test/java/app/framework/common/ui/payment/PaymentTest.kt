/*
 * Drives the top-up screen under Robolectric against a local backend started once per class. The
 * server state and the fake Play billing are reset before each test. openPayment walks the real
 * route from launch through consent, the guest session and the Mine tab to PayActivity, and
 * returns once the product list shows. The tests check coins and orders on the server after a
 * cancelled and a completed purchase, a web channel, a restore of an unverified purchase, and the
 * retain dialog on leaving unpaid.
 */
package app.framework.common.ui.payment

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.retain.RetainViewModel
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.ui.web.ExternalWebFragment
import app.start.AppHost
import app.start.AppHost.Companion.until
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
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
        // Reset together with the server state, since tests queue purchases and check what is
        // owned.
        FakeBilling.reset()
    }

    /**
     * The restore test expects this device id to sign in as user 1002.
     */
    private fun signIn() = RepositoryProvider.getUserRepository().loginWithUuid(System.currentTimeMillis(), "seed-device-1002").blockingGet()

    private fun Activity.tap(id: String) {
        findViewById<View>(resources.getIdentifier(id, "id", packageName)).performClick()
        // Idling lets the work the click posted run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** From the app's start to the payment screen through the Mine tab's top-up entry. */
    private fun openPayment(): AppHost {
        val host = AppHost().launch().tap("agree_button")
        host.until("the guest session") { RepositoryProvider.isLogin() }
        host.wait(1000).tap("tab_mine").tap("recharge")
        assertTrue(host.activity is PayActivity)
        // until returns the host, so callers keep chaining on it.
        return host.until("the products") { "500 coins" in host.texts() }
    }

    @Test
    fun buyCoinsUnpaidThenWithATestPurchase() {
        val host = openPayment()
        val user = server.state.users.getValue(RepositoryProvider.getUserId())
        // No purchase is queued, so the billing flow ends as a cancel. The order is still created
        // and left at status 1, with no coins added.
        host.tapText("500 coins").until("the cancel") { ShadowToast.getTextOfLatestToast() == "Payment cancelled" }
        assertEquals(0, user.coins)
        assertEquals(1, server.state.orders.single().status)

        // Queuing a token makes the next flow succeed. The server then credits 500 coins and the
        // newest order reaches status 4.
        FakeBilling.setNextPurchase("play-token-1")
        host.tapText("500 coins").until("the top-up") { ShadowToast.getTextOfLatestToast() == "Top-up successful" }
        assertEquals(500, user.coins)
        assertEquals(4, server.state.orders.last().status)
        host.until("the balance") { "Balance: 500 coins, 50 vouchers" in host.texts() }
        // Nothing is left owned, so the purchase was consumed after the top-up.
        assertTrue(FakeBilling.owned.isEmpty())
    }

    @Test
    fun aWebChannelPaysOnItsPageInTheWebScreen() {
        val host = openPayment().tapText("Card (web)")
        // The chosen channel is marked with a check mark before buying.
        host.until("the web channel") { "✓ Card (web)" in host.texts() }
        host.tapText("500 coins").until("the pay page") { host.activity is ExternalWebActivity }
        val order = server.state.orders.single()
        assertEquals("web", order.channel)
        // The web screen loads the backend's pay page for this order, built as baseUrl plus
        // "h5/pay.html?order_id=" plus the order id.
        assertEquals("${server.baseUrl}h5/pay.html?order_id=${order.id}", shadowOf(host.fragments().filterIsInstance<ExternalWebFragment>().single().mBinding.webView).lastLoadedUrl)
        // Payment happens on that page, so creating the order credits nothing.
        assertEquals(0, server.state.users.getValue(RepositoryProvider.getUserId()).coins)
    }

    @Test
    fun restoreVerifiesAPurchaseLeftUnverified() {
        signIn()
        // Creates a Play order whose purchaseToken ties the later store purchase to it.
        val order = RepositoryProvider.getFeedRepository().createOrder("p2", "googleplay", 1, "mine", "inapp", "US").blockingGet()
        val pay = Robolectric.buildActivity(PayActivity::class.java, PayActivity.createIntent(app, source = "mine")).setup().get()
        pay.tap("gp_menu_restore")
        until("nothing to restore") { ShadowToast.getTextOfLatestToast() == "No purchases to restore" }

        // Bought at the store while the app was gone: never verified nor consumed.
        val details = FakeBilling.products.first { it.productId == "coins_500" }
        FakeBilling.setNextPurchase("play-token-2")
        BillingClient.newBuilder(app).setListener { _, _ -> }.build().launchBillingFlow(pay, BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
            .setObfuscatedAccountId(order.purchaseToken).build())
        pay.tap("gp_menu_restore")
        // Restore verifies the purchase, and the balance reaches 505.
        until("the coins") { server.state.users.getValue(1002).coins == 505 }
        until("the consumption") { FakeBilling.owned.isEmpty() }
        assertEquals(4, server.state.orders.single().status)
    }

    @Test
    fun leavingUnpaidOffersTheRetainDialogOnceADay() {
        // Robolectric's framework clock (DateUtils') starts at the epoch; the app's times are real.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        signIn()
        val first = Robolectric.buildActivity(PayActivity::class.java, PayActivity.createIntent(app, source = "mine")).setup().get()
        val payment = first.supportFragmentManager.fragments.single()
        // Reaches the payment fragment's RetainViewModel so that back is only pressed once
        // retainInfo is loaded.
        val retain = ViewModelProvider(payment, RetainViewModel.Factory()).get(RetainViewModel::class.java)
        until("the retain offer") { retain.retainInfo != null }
        // With an offer loaded, back opens the "retain" dialog in the fragment's child manager
        // instead of finishing.
        first.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = payment.childFragmentManager.findFragmentByTag("retain")!!
        assertTrue(!first.isFinishing)
        // Cancel on the dialog lets the activity finish.
        dialog.requireView().findViewById<View>(first.resources.getIdentifier("btn_cancel", "id", app.packageName)).performClick()
        assertTrue(first.isFinishing)

        val second = Robolectric.buildActivity(PayActivity::class.java, PayActivity.createIntent(app, source = "mine")).setup().get()
        // No dialog is offered on this second screen, so the first back finishes it.
        second.onBackPressed()
        assertTrue(second.isFinishing)
    }
}
