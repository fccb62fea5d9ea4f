/*
 * Gives every RecyclerView item 20 dp of space on its right and bottom edges. The pixel value is
 * truncated by toInt, so a conversion of 26.6 becomes 26.
 */
package app.framework.common.ui.download.manage

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import util.DimensionUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val v = (DimensionUtils.dpToPx(20f).toInt())
        outRect.right = v
        outRect.bottom = v
    }
}
