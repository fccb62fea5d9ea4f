/*
 * Spaces grid cells so outer edges and inner gaps are equal in width. Example with 3 spans and
 * both sizes s: the total is 4s, so each column takes 4s/3. That gives left/right insets of s and
 * s/3, 2s/3 and 2s/3, then s/3 and s, so every inner gap is s/3 + 2s/3 = s.
 */
package app.framework.common.ui.library

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dimension.DimensionUtils

class GridSpaceItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * 为true时第一项不设置间距,其余项的列索引减一
     */
    var includeEdge = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val layoutManager = parent.layoutManager
        if (layoutManager !is GridLayoutManager) return

        val totalSpanCount = layoutManager.spanCount
        val position = parent.getChildAdapterPosition(view)
        // With includeEdge the first item gets no offsets and later items count columns from 1, so
        // item 1 lands in column 0.
        if (position == 0 && includeEdge) return

        val spanCurrentIndex = if (includeEdge) (position - 1) % totalSpanCount else position % totalSpanCount
        //动态计算spanCurrentIndex
        val space =
            DimensionUtils.dpToPx(19f) //左右间隙

        val containerLeftPadding = DimensionUtils.dpToPx(19f)
        val containerContentWidth =
            (totalSpanCount - 1) * space + 2 * containerLeftPadding
        //容器内有效区域总宽度
        outRect.left =
            (containerLeftPadding + (space - containerContentWidth / totalSpanCount) * spanCurrentIndex.toFloat()).toInt()
        outRect.right =
            (containerContentWidth * (spanCurrentIndex + 1) / totalSpanCount.toFloat()
                    - space * spanCurrentIndex.toFloat() - containerLeftPadding).toInt()
        outRect.bottom = DimensionUtils.dpToPx(12f).toInt()
    }
}
