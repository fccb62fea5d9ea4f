/*
 * Draws a pill-shaped banner holding an icon and a single line of text, spanning the reader page
 * width, for BannerBaseDrawable. The text is measured once at construction. Each drawContent call
 * fills the pill in a day or night color, then draws the icon and text in the accent color. The
 * group is centered when the text fits, or left-aligned with the text ellipsized when it does not.
 * contentRect reports the pill rectangle computed during the last draw.
 */
package app.framework.common.ui.reader_group.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.lemonovel.app.R
import com.readergroup.app.drawable.BannerBaseDrawable
import dimens.Dimens
import id.ReaderLayout
import kotlinx.coroutines.d0_2

class ChapterEndAdDrawable(
    private val context: Context,
    private val layout: ReaderLayout,
    private val text: String
): BannerBaseDrawable() {
    private val textBounds = Rect()
    /**
     * Loaded on first draw; the !! throws if getDrawable returns null.
     */
    private val decorationImage by lazy {
        ContextCompat.getDrawable(context, R.drawable.icon_ad_chapter_end)!!
    }

    private val rect = RectF()

    private val horizontalPadding = d0_2.G(42)

    /**
     * Pill height in pixels for 42 - 2 = 40 dp; half of it is used as the corner radius, so the
     * pill has fully round ends.
     */
    private val height = Dimens.dpToPx(42 - 2f)

    private val iconWidth = Dimens.dpToPx(20f)

    private val iconPadding = Dimens.dpToPx(20f)

    private val iconGap = d0_2.G(4)

    private val textPadding = d0_2.G(12)

    /**
     * textSize is set before getTextBounds so the measured bounds match what is drawn; they are
     * taken once, since text never changes.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = Dimens.spToPx(14f)
        getTextBounds(text, 0, text.length, textBounds)
    }

    override fun paint(): TextPaint {
        return textPaint
    }

    /**
     * Rounds the last drawn pill outward to whole pixels; before the first drawContent the rect is
     * all zeros, so the result is an empty Rect.
     */
    override fun contentRect(): Rect {
        return Rect().also {
            rect.roundOut(it)
        }
    }

    override fun drawContent(canvas: Canvas) {
        // The same paint fills the pill and then draws the text, so its color has to change
        // between the two draws: the theme color here, the accent color below.
        textPaint.color = ContextCompat.getColor(context,
            if (layout.theme.isNight()) R.color.color_reader_ad_night
            else R.color.color_reader_ad_day
        )
        // The pill runs from horizontalPadding to pageWidth - horizontalPadding in page x
        // coordinates, not from bounds.left, and extends height down from bounds.top.
        rect.set(horizontalPadding.toFloat(),
            bounds.top.toFloat(),
            layout.pageWidth - horizontalPadding.toFloat(),
            bounds.top.toFloat() + height
        )
        canvas.drawRoundRect(rect, height/2, height/2, textPaint)

        textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
        // With h = height and t = text box height, the text is drawn at bounds.top + t + (h - t)/2
        // = bounds.top + (h + t)/2, minus d0_2.G(1). A box t tall ending at the baseline is
        // therefore centered in the pill. For example, h = 120 and t = 30 put the baseline at top
        // + 75 before that offset.
        val baseLineY = (height - textBounds.height())/2 - d0_2.G(1)
        // Vertical inset that centers a box iconPadding tall: top is bounds.top + iconTop and
        // bottom is bounds.top + height - iconTop, so with 40 dp and 20 dp the icon spans 10 dp to
        // 30 dp.
        val iconTop = (height - iconPadding)/2
        // Width left for the text after both outer paddings, both text paddings, the icon and the
        // gap are removed.
        val maxTextLength = layout.pageWidth - horizontalPadding * 2 - textPadding * 2 - iconWidth - iconGap
        // Too wide: the text gets a trailing ellipsis, and the icon starts at a fixed left offset
        // instead of being centered.
        if (textBounds.width().toFloat() > maxTextLength) {
            val ellipsizeText =
                TextUtils.ellipsize(text, textPaint, maxTextLength, TextUtils.TruncateAt.END)
                    .toString()
            val ellipsizeBounds = Rect()
            textPaint.getTextBounds(ellipsizeText, 0, ellipsizeText.length, ellipsizeBounds)
            val iconLeft = bounds.left + horizontalPadding + textPadding
            decorationImage.setBounds(
                iconLeft,
                bounds.top + iconTop.toInt(),
                iconLeft + iconWidth.toInt(),
                bounds.top + height.toInt() - iconTop.toInt()
            )
            decorationImage.draw(canvas)
            canvas.drawText(
                ellipsizeText,
                (iconLeft + iconWidth + iconGap).toFloat(),
                bounds.top + textBounds.height() + baseLineY,
                textPaint
            )
        } else {
            // Centers icon, gap and text as one group: a bounds width of 1000, text 400, gap 10
            // and icon 60 give leftGap (1000 - 470)/2 = 265.
            val leftGap = (bounds.width() - textBounds.width() - iconGap - iconWidth.toInt())/2
            val iconLeft = bounds.left + leftGap
            decorationImage.setBounds(
                iconLeft,
                bounds.top + iconTop.toInt(),
                bounds.left + leftGap + iconWidth.toInt(),
                bounds.top + height.toInt() - iconTop.toInt()
            )
            decorationImage.draw(canvas)
            canvas.drawText(
                text,
                bounds.left + leftGap + iconWidth + iconGap,
                bounds.top + textBounds.height() + baseLineY,
                textPaint
            )
        }
    }

    override fun bannerHeight(): Int {
        return height.toInt()
    }
}
