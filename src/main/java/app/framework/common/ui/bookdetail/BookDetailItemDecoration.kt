/*
 * Adds spacing around book grid items in an Epoxy-backed list, choosing horizontal insets by the
 * item's column so the grid's edges get wider margins.
 */
package app.framework.common.ui.bookdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.epoxy_models.BookGridItemModel
import kotlinx.coroutines.d0_2

class BookDetailItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return
        // NO_POSITION (-1) occurs for views being removed; such views and non-Epoxy adapters get
        // no offsets.
        if (position < 0 || adapter !is com.airbnb.epoxy.EpoxyControllerAdapter) {
            return
        }

        val model = adapter.getModelAtPosition(position)
        if (model !is BookGridItemModel) {
            return
        }
        // Left and right insets sum to 22 in every column, so the columns stay equally wide. For
        // example, index 5 gives 5 % 4 = 1, so left is 14 and right is 8. A negative index matches
        // no case and gets no offsets.
        when (model.index % 4) {
            // Four items per row; the remainder picks the column.
            0 -> outRect.set(d0_2.G(20), 0, d0_2.G(2), d0_2.G(12))
            1 -> outRect.set(d0_2.G(14), 0, d0_2.G(8), d0_2.G(12))
            2 -> outRect.set(d0_2.G(8), 0, d0_2.G(14), d0_2.G(12))
            3 -> outRect.set(d0_2.G(2), 0, d0_2.G(20), d0_2.G(12))
        }
    }
}
