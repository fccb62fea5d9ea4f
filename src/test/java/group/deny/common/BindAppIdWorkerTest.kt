package group.deny.common

import app.framework.common.injection.RepositoryProvider
import app.start.AppHost
import com.lemonovel.backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the start: the agreed app enqueues BindAppIdWorker on WorkManager, and the stand-in records the bind. */
@RunWith(RobolectricTestRunner::class)
class BindAppIdWorkerTest {
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic fun up() { backend = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = backend.stop()
    }

    @Test
    fun startBindsTheDistinctIdAndChannel() {
        val host = AppHost().launch().tap("agree_button")
        val end = System.currentTimeMillis() + 30_000
        while (backend.state.binds.isEmpty()) {
            assertTrue("timed out waiting for the bind", System.currentTimeMillis() < end)
            host.wait(50)
        }
        val repo = RepositoryProvider.getOrderRepository()
        // The all-zero advertising id of a device with limited ad tracking is sent empty.
        assertEquals(
            mapOf("app_id" to "", "adid" to "", "distinct_id" to repo.getDistinctId(), "fcm" to "10000", "channel" to "10000"),
            backend.state.binds.single()
        )
        assertTrue(repo.getDistinctId().isNotEmpty())
    }
}
