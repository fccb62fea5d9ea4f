/*
 * Checks the book repository against the backend started by AppHost: book info and catalog come
 * from the server while it runs, the same book and its catalog are still served after the server
 * stops, and a book never fetched fails once the server is gone.
 */
package com.elritix.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.Chapter
import app.start.AppHost
import com.lemonovel.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookCallableTest {
    private lateinit var server: BackendServer

    @Before
    fun up() {
        server = AppHost.startBackend()
        // Robolectric keeps static state between tests, so the flag is cleared to make inject run
        // again for this test's Application.
        RepositoryProvider.initialized = false
        RepositoryProvider.inject(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun down() = server.stop()

    @Test
    fun aFailedFetchFallsBackToTheStoredBookAndCatalog() {
        val books = RepositoryProvider.getBookRepository()
        assertEquals("The Lantern Keeper", (books.getBookInfo(1, true).blockingGet() as Book).name)
        // Both calls run while the server is up, so the later calls have this book and its catalog
        // to fall back on.
        assertEquals(5, (books.getBookDetail(1, false).blockingGet() as List<*>).size)
        server.stop()
        assertEquals("The Lantern Keeper", (books.getBookInfo(1, true).blockingGet() as Book).name)
        assertEquals("Chapter 5", (books.getBookDetail(1, true).blockingGet() as List<*>).filterIsInstance<Chapter>().last().title)
        assertTrue(runCatching { books.getBookInfo(2, true).blockingGet() }.isFailure)
    }
}
