/*
 * Checks how HomeViewModel classifies its home feed: a failing feed ends as an Error once the
 * request completes, and a feed whose sections hold no books ends as Empty. The test swaps the
 * server's store entry for "home" and puts the seed back in finally, because the server is shared.
 */
package app.framework.common.ui.home

import app.framework.common.injection.RepositoryProvider
import app.start.AppHost
import app.start.AppHost.Companion.until
import com.lemonovel.backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.UiStateKind

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    @Test
    fun failedFeedIsAnErrorAndAFeedOfEmptySectionsIsEmpty() {
        val seed = server.state.store
        try {
            // The map is copied with +, so seed itself stays unchanged for the restore.
            server.state.store = seed + ("home" to listOf(999))
            val viewModel = HomeViewModel(RepositoryProvider.getStoreRepository())
            // requestState reaching Complete marks the end of the first load; only then is
            // homeSubject checked.
            until("the failure") { viewModel.requestState.value?.kind == UiStateKind.Complete }
            assertTrue(viewModel.homeSubject.value!!.kind is UiStateKind.Error)

            server.state.store = seed + ("home" to listOf(14))
            // loadData(true) starts a second load on the same view model, now against the new
            // store entry.
            viewModel.loadData(true)
            until("the empty feed") { viewModel.homeSubject.value!!.kind == UiStateKind.Empty }
            assertEquals(UiStateKind.Complete, viewModel.requestState.value!!.kind)
        } finally {
            server.state.store = seed
        }
    }
}
