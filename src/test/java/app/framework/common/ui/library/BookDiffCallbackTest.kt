/*
 * Checks which positions BookDiffCallback reports as changed, and with which payload, when
 * DiffUtil compares two shelf lists. changes dispatches the diff to a callback that ignores
 * inserts, removals and moves, and keeps each onChanged position together with its payload.
 */
package app.framework.common.ui.library

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.model.BookShelf
import app.model.ExtendBookShelf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookDiffCallbackTest {

    /**
     * Only the tId, book id, folder name, sort order, updated flag and children vary; every other
     * argument is fixed, so two shelves can differ only in these.
     */
    private fun shelf(tId: String, bookId: Int, folder: String = "", order: Float = 0f, updated: Boolean = false,
                      children: List<ExtendBookShelf> = emptyList()) = ExtendBookShelf(
        BookShelf(1, 0, 0L, 10, 0, "", 0, null, "", "", tId, bookId, folder, 7, "Book $bookId", "", 0f, order, 0,
            0L, updated),
        0, 0, 0, null, 0L, true, false, 0L, children
    )

    private fun changes(old: List<ExtendBookShelf>, new: List<ExtendBookShelf>): List<Pair<Int, Any?>> {
        val seen = ArrayList<Pair<Int, Any?>>()
        DiffUtil.calculateDiff(BookDiffCallback(old, new)).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = Unit
            override fun onRemoved(position: Int, count: Int) = Unit
            override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
            override fun onChanged(position: Int, count: Int, payload: Any?) { seen += position to payload }
        })
        return seen
    }

    @Test
    fun renamedFolderUpdatedBookAndReorderedFolderAreChanges() {
        val a = shelf("a", 1)
        val b = shelf("b", 2)
        val folder = shelf("f", 0, "Fav", children = listOf(shelf("c", 3, order = 1f), shelf("d", 4, order = 2f)))
        val old = listOf(a, b, folder)

        // Copies of the same shelves produce no change at all.
        assertEquals(emptyList<Pair<Int, Any?>>(), changes(old, old.map { it.copy() }))
        // Renaming the folder at index 2 reports position 2 with payload 2.
        assertEquals(listOf(2 to 2), changes(old, listOf(a, b, shelf("f", 0, "Later", children = folder.list))))
        // Marking book b as updated reports position 1 with payload 3.
        assertEquals(listOf(1 to 3), changes(old, listOf(a, shelf("b", 2, updated = true), folder)))
        val reordered = listOf(shelf("c", 3, order = 2f), shelf("d", 4, order = 1f))
        // Swapping the children's order values reports the folder's position, 2, with a null
        // payload.
        assertEquals(listOf(2 to null), changes(old, listOf(a, b, shelf("f", 0, "Fav", children = reordered))))
    }
}
