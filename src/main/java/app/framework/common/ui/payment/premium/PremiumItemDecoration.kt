/*
 * Spaces the premium list's rows: 15dp at the left and right and 5dp below each row, plus 10dp
 * above the first row only.
 */
package app.framework.common.ui.payment.premium

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DisplayUtil

class PremiumItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val padding = DisplayUtil.dpToPx(15)
        // Any other position, including RecyclerView.NO_POSITION for a row being removed, gets no
        // top gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = DisplayUtil.dpToPx(10)
        } else {
            outRect.top = 0
        }
        outRect.left = padding
        outRect.right = padding
        outRect.bottom = DisplayUtil.dpToPx(5)
    }
}
