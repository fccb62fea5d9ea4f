/*
 * Tests the daily check-in on the rewards screen, using a backend that is shared by the class and
 * reloaded before each test. openRewards reaches RewardsActivity through the Mine tab. success
 * looks up the reward dialog by its tag, so until can poll for it. The test checks in once,
 * expects 10 points and a signed day 1, then checks that a second tap the same day is refused.
 */
package app.framework.common.ui.rewards

import androidx.fragment.app.FragmentActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import app.start.AppHost
import com.lemonovel.backend.BackendServer
import com.lemonovel.backend.State
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RewardsTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    @Before
    fun fresh() {
        server.state = State.load()
    }

    /**
     * Returns null while no fragment with this tag exists, and that null is what the check-in wait
     * polls on.
     */
    private fun AppHost.success() = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("CheckInSuccessDialog") as CheckInSuccessDialog?

    private fun openRewards(): AppHost {
        val host = AppHost().launch().tap("agree_button").wait(1000).tap("tab_mine").tap("earn_rewards")
        assertTrue(host.activity is RewardsActivity)
        return host
    }

    @Test
    fun checkingInCreditsTheDaysRewardOnceADay() {
        val host = openRewards()
        host.until("the days") { "Day 1: +10 (unsigned)" in host.texts() }
        // The server's user object is fetched before the tap, so later reads of points on the same
        // object show the credit.
        val user = server.state.users.getValue(RepositoryProvider.getUserId())
        host.tap("rewards_check_in").until("the reward") { host.success() != null }
        assertEquals("+10 vouchers", host.success()!!.requireArguments().getString("reward"))
        assertEquals(10, user.points)
        host.until("day 1 signed") { "Day 1: +10 (signed)" in host.texts() }

        // A second check-in on the same day only shows a toast, and the points stay at 10.
        host.tap("rewards_check_in").until("the refusal") { ShadowToast.getTextOfLatestToast() == "Already checked in today" }
        assertEquals(10, user.points)
    }
}
