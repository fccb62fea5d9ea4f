/*
 * A tab title that sets one text size when it is selected and another when it is deselected, after
 * the parent's own handling.
 */
package app.framework.common.widgets

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * A tab title whose text size changes with its selection as well as its color.
 */
class TextSizeTransitionPageTitleView(context: Context) : SimplePagerTitleView(context) {

    /**
     * textSize reads in pixels, so dividing by scaledDensity gives sp: 42 px at 3.0 is 14. The
     * selected size starts equal to it.
     */
    private var normalTextSize = textSize / resources.displayMetrics.scaledDensity
    private var selectedTextSize = normalTextSize

    fun setNormalTextSize(size: Float) {
        normalTextSize = size
    }

    fun setSelectedTextSize(size: Float) {
        selectedTextSize = size
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        textSize = selectedTextSize
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        textSize = normalTextSize
    }
}
