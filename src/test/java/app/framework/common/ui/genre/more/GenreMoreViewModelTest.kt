/*
 * Tests genre browsing with filters in two ways: directly, through GenreMoreViewModel's subjects
 * and paging offset, and through the UI, from Discover to a genre's filter sheet. Both run against
 * the shared backend started once for the class. The view model test reads emissions through
 * RxJava test observers, which keep every value, so each wait inspects the last one.
 */
package app.framework.common.ui.genre.more

import app.framework.common.ui.genre.GenreActivity
import app.start.AppHost
import app.start.AppHost.Companion.until
import com.lemonovel.backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ra.ResourceState

@RunWith(RobolectricTestRunner::class)
class GenreMoreViewModelTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass @JvmStatic fun up() { server = AppHost.startBackend() }

        @AfterClass @JvmStatic fun down() = server.stop()
    }

    @Test
    fun filtersNarrowTheGenreAndPagingEnds() {
        // Genre 1 is Fantasy: The Lantern Keeper and Clockwork Orchard, both completed.
        val viewModel = GenreMoreViewModel("1")
        // Subscribing right after construction captures the page the view model requests on its
        // own.
        val list = viewModel.genreListSubject.test()
        val more = viewModel.moreResultSubject.test()
        // The view model asks for the first page itself; a second ask here could answer after the filters'.
        until("the list") { list.values().any { it.state == ResourceState.Success } }
        assertEquals(2, list.values().last().data!!.data.size)

        viewModel.primaryFilter = 1 to "Ongoing"
        viewModel.requestGenreList()
        // Fantasy has no ongoing books, so the filtered page arrives as Empty rather than as a
        // Success with no data.
        until("the ongoing list") { list.values().last().state == ResourceState.Empty }

        viewModel.primaryFilter = 2 to "Completed"
        viewModel.secondaryFilter = 2 to "A to Z"
        viewModel.requestGenreList()
        until("the completed list") { list.values().last().state == ResourceState.Success }
        // A to Z ordering puts Clockwork Orchard before The Lantern Keeper.
        assertEquals(listOf("Clockwork Orchard", "The Lantern Keeper"), list.values().last().data!!.data.map { it.name })
        // offset counts the books loaded so far: one page of 2 books leaves it at 2.
        assertEquals(2, viewModel.offset)

        viewModel.requestMoreResult()
        // valueCount is 1 because this observer sees only the answers to requestMoreResult.
        until("the end") { more.valueCount() == 1 }
        assertEquals(ResourceState.NoMore, more.values()[0].state)
        // After NoMore the offset is back at 0.
        assertEquals(0, viewModel.offset)
    }

    @Test
    fun discoverOpensTheGenresAndAGenreNarrowsByItsFilter() {
        val host = AppHost().launch().tapText("Agree")
        // Each condition calls host.wait(50) first, so the app gets time between checks.
        until("the home strip") { host.wait(50); "Genres" in host.texts() }
        host.tapText("Genres")
        until("the genres") { host.wait(50); host.activity is GenreActivity && "Mystery" in host.texts() }
        host.tapText("Fantasy")
        until("the genre's books") {
            // view throws when no view has that id, so runCatching turns the lookup into a check
            // that the filter button is present.
            host.wait(50); host.texts().containsAll(listOf("The Lantern Keeper", "Clockwork Orchard")) && runCatching { host.view("filter_button") }.isSuccess
        }
        host.tap("filter_button").tapText("Ongoing").tapText("Confirm")
        until("the empty list") { host.wait(50); "There is nothing here" in host.texts() }
        // One choice a group: Completed takes Ongoing's place.
        host.tap("filter_button").tapText("Completed").tapText("A to Z").tapText("Confirm")
        until("the completed books") { host.wait(50); "Clockwork Orchard" in host.texts() }
        assertTrue(host.texts().containsAll(listOf("Completed · A to Z", "The Lantern Keeper")))
        // Confirm no longer showing means the filter sheet has closed.
        assertFalse("Confirm" in host.texts())
    }
}
