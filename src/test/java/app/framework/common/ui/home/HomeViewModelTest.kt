package app.framework.common.ui.home

import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import state.UiStateKind
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    private fun until(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun failedFeedIsAnErrorAndAFeedOfEmptySectionsIsEmpty() {
        val seed = server.state.store
        try {
            server.state.store = seed + ("home" to listOf(999))
            val viewModel = HomeViewModel(RepositoryProvider.getStoreRepository())
            until("the failure") { viewModel.requestState.value?.kind == UiStateKind.Complete }
            assertTrue(viewModel.homeSubject.value!!.kind is UiStateKind.Error)

            server.state.store = seed + ("home" to listOf(14))
            viewModel.loadData(true)
            until("the empty feed") { viewModel.homeSubject.value!!.kind == UiStateKind.Empty }
            assertEquals(UiStateKind.Complete, viewModel.requestState.value!!.kind)
        } finally {
            server.state.store = seed
        }
    }
}
