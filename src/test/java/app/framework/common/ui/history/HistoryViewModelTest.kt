/*
 * Checks that a book with a saved read position shows up in HistoryViewModel's history. It also
 * checks that deleting the book empties the list and logs a history record with chapter -1. No
 * backend is involved: the rows are written straight into the book repository's database.
 */
package app.framework.common.ui.history

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.entity.BookInfo
import app.framework.common.injection.RepositoryProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {
    @Test
    fun aBookReadIsListedAndItsDeletionLeavesTheHistory() {
        RepositoryProvider.inject(ApplicationProvider.getApplicationContext<Application>())
        val database = RepositoryProvider.getBookRepository().session.database
        // The writes run on a separate thread that is joined, so they finish before the view model
        // is built.
        Thread {
            database.saveBooks(listOf(BookInfo(bookId = 4, name = "Night Shift at Pier 9")), true)
            database.saveReadPosition(4, 0, 401, 0, 0)
        }.apply { start(); join() }
        val model = HistoryViewModel()
        // names polls for up to 5 seconds, idling the main looper in 50 ms steps, until the names
        // match. It returns the last value, so on a timeout assertEquals shows the actual list.
        fun names(expected: List<String>): List<String>? {
            val end = System.currentTimeMillis() + 5000
            while (model.history.value?.map(HistoryEntry::name) != expected && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            }
            return model.history.value?.map(HistoryEntry::name)
        }
        assertEquals(listOf("Night Shift at Pier 9"), names(listOf("Night Shift at Pier 9")))
        model.delete(4, false)
        assertEquals(emptyList<String>(), names(emptyList()))
        // The deletion is logged for the cloud history: chapter -1.
        var ops = emptyList<Pair<Int, Int>>()
        // The records are read on a worker thread; ops is assigned there and read only after join.
        Thread { ops = RepositoryProvider.getBookRepository().getHistoryRecords().map { it.bookId to it.chapterId } }.apply { start(); join() }
        assertEquals(listOf(4 to -1), ops)
    }
}
