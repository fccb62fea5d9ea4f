/*
 * Covers search in three ways: the UI flow from the library tab through hot words, typed queries,
 * filters and history; the history keyword action on its own; and the view model's word-count and
 * status filters. Before each test, the backend state is reloaded, the repositories are injected
 * again and the search history is cleared, so history checks start from nothing. getSearchHistory
 * lists the newest keyword first, and the tests rely on that order.
 */
package app.framework.common.ui.search

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.search.hint.KeywordAction
import app.framework.common.ui.search.hint.SearchHintViewModel
import app.framework.common.ui.search.result.SearchViewModel
import app.start.AppHost
import bus.AppEventBus
import com.lemonovel.backend.BackendServer
import com.lemonovel.backend.State
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun fresh() {
        server.state = State.load()
        // Clearing initialized makes inject rebuild the repositories for this test.
        RepositoryProvider.initialized = false
        RepositoryProvider.inject(app)
        // History is cleared separately from the server reset, so each test begins with no saved
        // keywords.
        RepositoryProvider.provideSearchRepository().clearSearchHistory()
    }

    @Test
    fun searchFromTheLibraryListsMatchesAndKeepsHistory() {
        val host = AppHost().launch().apply {
            tap("agree_button")
            until("the guest session") { RepositoryProvider.isLogin() }
            tap("tab_library")
            tap("library_search")
        }
        host.until("the hot words") { host.activity is SearchActivity && host.texts().containsAll(listOf("Lantern", "Crown")) }
        // With history cleared, the History header is not shown.
        assertFalse("History" in host.texts())
        // Once loaded, the search box hint holds a book title.
        host.until("the placeholder") { (host.view("search_input") as android.widget.EditText).hint == "The Lantern Keeper" }
        host.type("search_input", "lantern").until("the match") { "The Lantern Keeper" in host.texts() }
        assertFalse("Salt and Silver" in host.texts())
        host.type("search_input", "the").until("two matches") { host.texts().containsAll(listOf("The Lantern Keeper", "The Quiet Crown")) }
        // Filtering by Romance removes The Lantern Keeper and keeps The Quiet Crown.
        host.tap("search_result_filter").until("the keyword's categories") { "Romance" in texts() }.tapText("Romance").tapText("Confirm").until("the category filter") { "The Lantern Keeper" !in host.texts() }
        assertTrue("The Quiet Crown" in host.texts())
        host.tap("search_result_filter").tapText("Under 200 words").tapText("Confirm")
        // Adding the word-count filter leaves no matches, so the page shows recommendations in
        // place of results.
        host.until("the recommendations") { host.texts().containsAll(listOf("Romance · Under 200 words", "No books found", "You may also like", "Paper Comets")) }
        // A search with no results is still saved to history as the newest keyword.
        host.type("search_input", "zzz").until("the empty search") { RepositoryProvider.provideSearchRepository().getSearchHistory(null).blockingFirst()[0] == "zzz" }
        host.tap("search_cancel")
        host.until("the page closed") { host.activity !is SearchActivity }

        // The second launch skips the agreement tap and waits for the stored login, then checks
        // that history carried over.
        val again = AppHost().launch()
        again.until("the main screen") { RepositoryProvider.isLogin() }
        again.tap("tab_library").tap("library_search")
        again.until("the history") { again.texts().containsAll(listOf("History", "lantern", "the", "zzz")) }
        // Newest first: zzz, the, lantern is the reverse of the order they were typed.
        assertEquals(listOf("zzz", "the", "lantern"), RepositoryProvider.provideSearchRepository().getSearchHistory(null).blockingFirst())
        // A history keyword searches again and moves to the top.
        again.tapText("the").until("the history keyword's results") { again.texts().containsAll(listOf("The Lantern Keeper", "The Quiet Crown")) }
        assertEquals("the", RepositoryProvider.provideSearchRepository().getSearchHistory(null).blockingFirst()[0])
        // The input is emptied so the history list with its clear button comes back, and then
        // history is cleared.
        again.type("search_input", "").tap("search_history_clear").until("the cleared history") { "History" !in again.texts() }
    }

    @Test
    fun aHistoryKeywordMovesToTheTopAndIsPostedToTheSearchBox() {
        val repository = RepositoryProvider.provideSearchRepository()
        // Saved as crown and then orchard, so orchard is newest; running crown must move it back
        // to the top.
        listOf("crown", "orchard").forEach(repository::saveSearchHistory)
        // Subscribing before the action makes sure the posted HistoryEvent is recorded.
        val posted = AppEventBus.getDefault().toObservable(SearchActivity.HistoryEvent::class.java).test()
        KeywordAction(SearchHintViewModel(repository), "crown").run()
        assertEquals(listOf("crown", "orchard"), repository.getSearchHistory(null).blockingFirst())
        posted.assertValue(SearchActivity.HistoryEvent("crown"))
    }

    @Test
    fun wordCountAndStatusFiltersNarrowTheResults() {
        val viewModel = SearchViewModel(RepositoryProvider.provideSearchRepository(), RepositoryProvider.provideRecommendRepository())
        val results = viewModel.searchResultsSubject.test()
        // Both filters are set before searchBooks runs; only the two listed books pass both
        // filters.
        viewModel.authorFilter = 2 to "200 words and up"
        viewModel.statusFilter = 2 to "Completed"
        viewModel.searchBooks("")
        // awaitCount blocks until the subject emits once, because the results arrive
        // asynchronously.
        results.awaitCount(1)
        assertEquals(listOf("The Lantern Keeper", "The Quiet Crown"), results.values()[0].data!!.data.map { it.name }.sorted())
    }
}
