/*
 * Covers the launch paths: first open with the privacy consent (agree or disagree), later opens
 * with and without a cached splash operation, and the Mine tab reading the guest's coins. One
 * backend server serves the whole class, and tests change its state directly (its acts list, a
 * user's coins) before the app reads it. firstOpen is the shared first step: it asserts the
 * consent screen, agrees and waits for the guest login. A second AppHost launch after it acts as a
 * later open of the same install.
 */
package app.framework.common.ui.splash

import android.widget.ImageView
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.MainActivity
import app.start.AppHost
import com.lemonovel.backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Launch from the launcher: privacy consent on the first open, the splash (with and without a
 * cached splash operation) on later ones, then the main screen and its tabs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest {
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic fun up() { backend = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = backend.stop()

        /**
         * An inline PNG data URI used as the operation's image, so no image download is needed.
         */
        private const val IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEUlEQVR4nGP4f4IBjhiI4wAA86IcceUAYhcAAAAASUVORK5CYII="
    }

    /** The stand-in's splash operation (pop position 17), times in seconds. */
    private fun splashOperation(active: Boolean) {
        // Removes any earlier entry at position 17 first, so repeated calls leave at most one;
        // with active false the list has none.
        backend.state.acts.removeAll { (it["popPosition"] as Number).toInt() == 17 }
        if (active) backend.state.acts += mapOf(
            "id" to 7, "title" to "Summer", "desc" to "", "url" to "lemonovel://app.lemonovel/home", "groupId" to 1,
            "startTime" to 1_700_000_000, "endTime" to 4_102_444_800, "updateTime" to 1_700_000_000,
            "popPosition" to 17, "popType" to 1, "popRelationId" to 0, "image" to IMAGE,
            "cancelRect" to listOf(0, 0, 0, 0), "confirmRect" to listOf(0, 0, 0, 0), "type" to 1
        )
    }

    /** First open: consent, agree, main screen with a guest session from the stand-in. */
    private fun firstOpen(): AppHost {
        val host = AppHost().launch()
        // On a fresh install the consent screen must be the only fragment; anything shown before
        // it fails here.
        assertEquals(listOf("PrivacyAgreementFragment"), host.fragments().map { it.javaClass.simpleName })
        host.tap("agree_button")
        assertTrue(host.activity is MainActivity)
        // Login finishes asynchronously after agreeing, so the helper returns only once the
        // repository reports a session.
        return host.until("the guest session") { RepositoryProvider.isLogin() }
    }

    @Test
    fun firstOpenAgreeShowsMainScreenAndItsTabs() {
        val host = firstOpen()
        val user = RepositoryProvider.getUserInfo()!!
        // The app's cached coin count equals the server's value for the same user id, showing the
        // profile came from that server.
        assertEquals(backend.state.users[user.id]!!.coins, user.coin)
        assertTrue(host.texts().containsAll(listOf("Ranking", "Home", "Discover", "Library")))
        assertTrue(host.fragments().any { it.javaClass.simpleName == "HomeFragment" })
        host.tap("tab_library")
        assertTrue(host.fragments().any { it.javaClass.simpleName == "LibraryFragment" })
        assertTrue("There is nothing here" in host.texts())
        host.tap("tab_discover")
        assertTrue(host.fragments().any { it.javaClass.simpleName == "DiscoverFragment" })
    }

    @Test
    fun firstOpenDisagreeClosesTheApp() {
        val host = AppHost().launch()
        val splash = host.activity
        host.tap("disagree_button")
        assertTrue(splash.isFinishing)
        // After disagree the host's stack is empty, so reading activity throws; the failure
        // confirms the app closed.
        assertTrue(runCatching { host.activity }.isFailure)
    }

    @Test
    fun laterOpenWithoutSplashOperationGoesToMain() {
        splashOperation(false)
        firstOpen()
        // A short wait lets the splash route; with no cached operation it lands on the main
        // screen.
        val host = AppHost().launch().wait(100)
        assertTrue(host.activity is MainActivity)
    }

    @Test
    fun laterOpenShowsCachedSplashOperationSkipAndTapGoOn() {
        splashOperation(true)
        val first = firstOpen()
        val cache = RepositoryProvider.store.cache
        // The operation is fetched after the first open and stored under a key built from the
        // prefix, act_splash and the section; the next launch only shows it once this value is
        // non-blank, so the test waits for it.
        first.until("the cached splash operation") {
            cache.getString("${cache.keyPrefix()}:act_splash:${cache.currentSection()}", "").isNotBlank()
        }
        val host = AppHost().launch()
        assertTrue(host.activity is SplashActivity)
        assertTrue(host.fragments().any { it is SplashFragment })
        assertTrue("Skip" in host.texts())
        // Five seconds, rounded up: "6" before the timer's first tick, "5" after it.
        assertTrue((host.view("splash_countdown_text") as TextView).text.toString() in setOf("5", "6"))
        // The image loads asynchronously, so the drawable is awaited before it is checked.
        host.until("the splash image") { (host.view("splash_active") as ImageView).drawable != null }
        assertNotNull((host.view("splash_active") as ImageView).drawable)
        // Tapping the countdown skips the remaining seconds and goes straight to the main screen.
        host.tap("splash_countdown")
        assertTrue(host.activity is MainActivity)
        // A tap on the image opens the operation's link (here the home page) through the router.
        val again = AppHost().launch()
        again.tap("splash_active")
        assertTrue(again.activity is MainActivity)
        // The main activity's intent carries the operation's url, showing the tap routed that link
        // and not a plain launch.
        assertEquals("lemonovel://app.lemonovel/home", again.activity.intent.dataString)
    }

    @Test
    fun mineTabShowsTheGuestIdAndCoinsFromTheBackend() {
        val host = firstOpen()
        val guest = backend.state.users[RepositoryProvider.getUserId()]!!
        // Changed on the server after login, so the Mine tab has to fetch it again; the text is
        // awaited until it reads 120.
        guest.coins = 120
        host.tap("tab_mine")
        host.until("the coin balance") { (host.view("coin_text") as TextView).text == "120" }
        assertEquals("ID: ${guest.id}", (host.view("user_id") as TextView).text.toString())
    }
}
