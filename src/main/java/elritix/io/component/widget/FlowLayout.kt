/*
 * Arranges children in wrapping rows and sends child taps to a listener. Both onMeasure and
 * onLayout run the same row walk, place. Measuring passes a no-op callback to get the content
 * size, and layout passes the final content width to position each child, so the rows break in the
 * same places when those widths match. The layout-params overrides make every child's params
 * MarginLayoutParams, which the walk depends on when it casts them.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import kotlin.math.max

/**
 * Lays its children out left to right, starting a new row when one does not fit; taps on a child
 * go to [onItemClickListener].
 */
class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    fun interface OnItemClickListener {
        fun onItemClick(layout: FlowLayout, view: View, position: Int)
    }

    var onItemClickListener: OnItemClickListener? = null

    fun setItemClickListener(listener: (View) -> Unit) {
        // The layout and position arguments are dropped; the lambda gets only the tapped child.
        onItemClickListener = OnItemClickListener { _, view, _ -> listener(view) }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // This replaces any click listener the child already had. The listener and the index are
        // both read at tap time, so a listener set later still fires and the position follows the
        // current child order.
        child.setOnClickListener { onItemClickListener?.onItemClick(this, it, indexOfChild(it)) }
    }

    /** Walks the rows for a content width of [maxWidth]; returns the width and height used. */
    private inline fun place(maxWidth: Int, at: (View, Int, Int) -> Unit): IntArray {
        var x = 0
        var y = 0
        var rowHeight = 0
        var width = 0
        for (child in children) {
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            // Because of the x > 0 test, a child wider than the row stays on the current row
            // instead of leaving an empty row. Example: with maxWidth 100, widths 60 then 50 put
            // the second child on a new row, whose y is the first row's height.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight
                x = 0
                rowHeight = 0
            }
            at(child, x + lp.leftMargin, y + lp.topMargin)
            x += w
            rowHeight = max(rowHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
            width = max(width, x)
        }
        return intArrayOf(width, y + rowHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // An unspecified width gives no limit, so all children stay on one row.
        val maxWidth = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val size = place(maxWidth) { _, _, _ -> }
        setMeasuredDimension(
            resolveSize(size[0] + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(size[1] + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        place(r - l - paddingLeft - paddingRight) { child, x, y ->
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
        }
    }

    /**
     * measureChildren calls this for each child that is not gone; measureChildWithMargins takes
     * the margins and padding out of the spec.
     */
    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) =
        measureChildWithMargins(child, parentWidthMeasureSpec, 0, parentHeightMeasureSpec, 0)

    override fun checkLayoutParams(p: LayoutParams?) = p is MarginLayoutParams
    override fun generateDefaultLayoutParams() = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    override fun generateLayoutParams(attrs: AttributeSet?) = MarginLayoutParams(context, attrs)
    override fun generateLayoutParams(p: LayoutParams?) = MarginLayoutParams(p)
}
