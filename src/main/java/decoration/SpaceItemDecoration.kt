package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * For a vertical list: padding on the left and right, space below each item and above the first.
 */
class SpaceItemDecoration(private val space: Int, private val padding: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val top = if (parent.getChildAdapterPosition(view) == 0) space else 0
        outRect.set(padding, top, padding, space)
    }
}
