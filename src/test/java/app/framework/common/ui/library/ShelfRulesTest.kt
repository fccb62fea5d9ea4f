/*
 * Checks two shelf rules. The first is how LibraryViewModel.toEntries splits rows into books and
 * folders. The second is how BookDao.syncShelf merges a pulled shelf into the rows already stored.
 */
package app.framework.common.ui.library

import androidx.test.core.app.ApplicationProvider
import com.elritix.data.BookShelfBuilder
import com.elritix.data.database.BookDao
import com.elritix.data.database.DatabaseHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShelfRulesTest {
    /**
     * Builds a shelf row whose title comes from its id. Every row carries 7 and 1 in the same
     * slots, and that 7 is also the value the sync test gives to syncShelf and loadForSync.
     */
    private fun row(id: Int, tid: String) =
        BookShelfBuilder(id, "Book $id", "", "", 0L, false, "", 0, false, 0, 0f, 0, 0f, id.toLong(), 7, 1, tid)

    @Test
    fun defaultLibraryBooksComeFirstAndOtherLibrariesBecomeFolders() {
        val entries = LibraryViewModel.toEntries(listOf(row(1, "Later"), row(2, "default"), row(3, "Later"), row(4, "")), "default")
        // Rows in "default" and rows with an empty tid stay as plain books in input order, 2 then
        // 4. Both "Later" rows collapse into one folder entry, which has bookId 0.
        assertEquals(listOf(2, 4, 0), entries.map { it.bookShelf.bookId })
        assertEquals("Later", entries[2].bookShelf.folderName)
        assertEquals(listOf(1, 3), entries[2].list.map { it.bookShelf.bookId })
        assertEquals("Later", entries[2].list[0].bookShelf.folderName)
    }

    @Test
    fun aPulledShelfReplacesTheDefaultLibraryButKeepsBooksFiledInFolders() {
        val dao = BookDao(DatabaseHolder(ApplicationProvider.getApplicationContext()))
        var ids = emptyList<Pair<Int, String>>()
        Thread {
            listOf(row(1, "default"), row(2, "Later")).forEach { dao.shelf.insert(it) }
            // Book 1 is missing from the pull and is gone afterwards. Book 2 keeps its "Later"
            // folder although the pulled row says "x", and the new book 3 lands in "default".
            dao.syncShelf("default", listOf(row(2, "x"), row(3, "x")), 7)
            ids = dao.shelf.loadForSync(7).map { it.bookId to it.tid }.sortedBy { it.first }
        }.apply { start(); join() }
        assertEquals(listOf(2 to "Later", 3 to "default"), ids)
    }
}
