/*
 * Builds the tab strip for the discover screen from the channel list held by the fragment's pager
 * adapter, so tab count and titles follow the pages. Each title is bold text of size 16 that grows
 * to 18 when selected. Its click goes to TabClickListener with the tab's index. The indicator is a
 * rounded line of fixed width in the accent color.
 */
package app.framework.common.ui.discover

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.core.content.ContextCompat

import app.framework.common.widgets.TextSizeTransitionPageTitleView

import com.lemonovel.app.R

import kotlinx.coroutines.d0_2

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import display.dp

class DiscoverTitleAdapter(val fragment: DiscoverFragment) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        // The count is read from the pager adapter on each call and is never kept here.
        return fragment.pagerAdapter().channels.size
    }

    override fun getTitleView(context: Context, index: Int): TextSizeTransitionPageTitleView {
        val mainTopTitleView = TextSizeTransitionPageTitleView(context)
        // index must lie within channels; an index out of range throws.
        mainTopTitleView.text = fragment.pagerAdapter().channels[index].name
        mainTopTitleView.setNormalColor(Color.parseColor("#FF434343"))
        mainTopTitleView.setSelectedColor(Color.parseColor("#FF333333"))
        mainTopTitleView.setNormalTextSize(16f)
        mainTopTitleView.setSelectedTextSize(18f)
        mainTopTitleView.textSize = 16f
        mainTopTitleView.paint.isFakeBoldText = true
        mainTopTitleView.setPadding(d0_2.G(12), 0, d0_2.G(12), 0)
        // Tapping a title moves the view pager to this index.
        mainTopTitleView.setOnClickListener(TabClickListener(fragment, index))
        return mainTopTitleView
    }

    override fun getIndicator(context: Context): LinePagerIndicator {
        val linePagerIndicator = LinePagerIndicator(context)
        // Exact mode, so the 32dp line width set below applies.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY)
        linePagerIndicator.setLineHeight(8f.dp)
        linePagerIndicator.setLineWidth(32f.dp)
        linePagerIndicator.setRoundRadius(2f.dp)
        linePagerIndicator.setYOffset((-4f).dp)
        linePagerIndicator.setStartInterpolator(AccelerateInterpolator())
        linePagerIndicator.setEndInterpolator(DecelerateInterpolator(4f))
        linePagerIndicator.setColors(
            ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
        )
        return linePagerIndicator
    }

}
