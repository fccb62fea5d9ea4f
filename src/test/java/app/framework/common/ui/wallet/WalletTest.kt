/*
 * Checks that the wallet screen shows balances and histories set on the server after the guest
 * logs in. Server state is reloaded before each test, so the order and balances added here do not
 * carry over to another test.
 */
package app.framework.common.ui.wallet

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PayActivity
import app.start.AppHost
import com.lemonovel.backend.BackendServer
import com.lemonovel.backend.Order
import com.lemonovel.backend.State
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    @Before
    fun fresh() {
        server.state = State.load()
    }

    @Test
    fun walletShowsBalancesAndItsHistories() {
        val host = AppHost().launch().tap("agree_button")
        host.until("the guest session") { RepositoryProvider.isLogin() }
        val user = server.state.users.getValue(RepositoryProvider.getUserId())
        // An order for this user with its status set to 4, so the top-up history has an entry to
        // list.
        server.state.orders += Order("o1", user.id, server.state.products[1], "googleplay").apply { status = 4 }
        user.coins = 500
        user.points = 50
        user.dedicated = 3

        // The one-second wait lets the guest profile arrive before the Mine tab and wallet are
        // opened.
        host.wait(1000).tap("tab_mine").tap("balance_detail")
        assertTrue(host.activity is WalletActivity)
        // 500, 50 and 3 are the coins, points and dedicated values set on the server above.
        host.until("the balances") { host.texts().containsAll(listOf("500", "50", "3")) }

        host.tap("ll_topup_history").until("the top-up history") { "500 coins" in host.texts() }
        // back returns to the wallet, so each history and the top-up button are reached from the
        // same screen.
        host.back().tap("ll_vouchers_history").until("the voucher history") { "Top-up bonus" in host.texts() }
        host.back().tap("btn_top_up")
        assertTrue(host.activity is PayActivity)
    }
}
