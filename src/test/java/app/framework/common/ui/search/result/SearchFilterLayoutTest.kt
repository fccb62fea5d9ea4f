/*
 * Checks SearchFilterLayout without any activity. setData fills three chip groups and hides a
 * group that gets no items. Within a group, chips work as a single choice, and tapping the
 * selected chip again clears it. Submit passes the three selections to the listener, keeps them as
 * the confirmed values and hides the layout.
 */
package app.framework.common.ui.search.result

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.lemonovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchFilterLayoutTest {
    private val layout = SearchFilterLayout(ApplicationProvider.getApplicationContext())

    /**
     * Finds a chip by its text across all three groups; first throws if no chip has that text.
     */
    private fun chip(text: String) = listOf(R.id.search_filter_first, R.id.search_filter_second, R.id.search_filter_third)
        .flatMap { layout.findViewById<ViewGroup>(it).children.toList() }.first { (it as TextView).text == text }

    @Test
    fun aChipIsItsGroupsOnlyChoiceAndATapOnTheChoiceClearsIt() {
        var submitted: List<Pair<Int, String>?>? = null
        layout.setOnSubmitListener { first, second, third -> submitted = listOf(first, second, third) }
        layout.setData(listOf(1 to "Fantasy", 2 to "Romance"), emptyList(), listOf(1 to "Ongoing"))
        // The second group got an empty list, so it is hidden.
        assertEquals(View.GONE, layout.findViewById<View>(R.id.search_filter_second).visibility)

        chip("Fantasy").performClick()
        // Selecting Romance replaces Fantasy, because each group holds only one choice.
        chip("Romance").performClick()
        assertEquals(2 to "Romance", layout.selectedFirst)
        assertTrue(chip("Romance").isSelected)
        assertFalse(chip("Fantasy").isSelected)
        // Tapping the selected chip again sets the group back to null.
        chip("Romance").performClick()
        assertNull(layout.selectedFirst)

        chip("Ongoing").performClick()
        layout.findViewById<View>(R.id.search_filter_submit).performClick()
        // The first two groups are left empty, so the listener receives null for them and the pair
        // for the third.
        assertEquals(listOf(null, null, 1 to "Ongoing"), submitted)
        assertEquals(1 to "Ongoing", layout.confirmedThird)
        assertEquals(View.GONE, layout.visibility)
    }
}
