/*
 * Launches the app and waits until the splash ads config reaches the ads database. It then shows
 * that ad twice: once without fill, where nothing is shown, and once with fill. Finally it checks
 * that a newly served reader config is not picked up while the cached one is fresh.
 */
package group.deny.ad.manager

import app.framework.common.injection.RepositoryProvider
import app.start.AppHost
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.lemonovel.backend.BackendServer
import group.deny.ad.core.database.AdsConfigEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the start: the ads config comes from the stand-in into the ads database, and AdMob's no-fill. */
@RunWith(RobolectricTestRunner::class)
class AdmobManagerTest {
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic fun up() { backend = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = backend.stop()
    }

    @Test
    fun adsConfigIsStoredAndAnUnfilledAdShowsNothing() {
        val host = AppHost().launch().tap("agree_button")
        // Polls every 50 ms for up to 30 seconds; on timeout the assert fails the test and ends
        // the loop.
        val end = System.currentTimeMillis() + 30_000
        var config: AdsConfigEntity? = null
        while (config == null) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            host.wait(50)
            config = AdmobManager.adConfig("splash").blockingGet()
        }
        // Room rejects queries on the main thread unless allowed, so the DAO read is moved to the
        // io scheduler and blocked on.
        val rows = Single.fromCallable { AdmobManager.ADS_DATA_REPOSITORY.database.adsConfigDao().findAllByUserId(RepositoryProvider.getUserId()) }
            .subscribeOn(Schedulers.io()).blockingGet()
        // The reader's page is not displayed, so only the splash page has a row.
        assertEquals(listOf("splash" to "splash-ad"), rows.map { it.page to it.id })
        assertEquals(config, rows.single())
        var shown: Boolean? = null
        // Without fill the callback gets false and nothing is recorded as shown. After
        // InterstitialAd.fill is set, the same call reports true and records splash-ad.
        AdmobManager.showAd(host.activity, config) { shown = it }
        assertEquals(false, shown)
        assertTrue(InterstitialAd.shown.isEmpty())
        InterstitialAd.fill = true
        AdmobManager.showAd(host.activity, config) { shown = it }
        assertEquals(true, shown)
        assertEquals(listOf("splash-ad"), InterstitialAd.shown)
        // A config cached less than 30 minutes ago is not fetched again.
        backend.state.ads = backend.state.ads + ("items" to listOf(mapOf("configId" to "reader", "display" to 1, "refreshTime" to 600, "adId" to "r", "type" to 2)))
        // The 200 ms wait gives any fetch time to land; a null reader config afterwards shows none
        // did.
        host.wait(200)
        assertNull(AdmobManager.adConfig("reader").blockingGet())
    }
}
