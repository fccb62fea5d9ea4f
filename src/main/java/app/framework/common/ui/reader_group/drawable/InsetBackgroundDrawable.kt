/*
 * Fills its bounds with a fully transparent paint, then draws content stretched over the same
 * bounds. It reports content's intrinsic size and fixed leading and trailing spaces to
 * SpacedBaseDrawable.
 */
package app.framework.common.ui.reader_group.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.constraintlayout.motion.widget.f_2
import com.readergroup.app.drawable.SpacedBaseDrawable

/**
 * 在透明背景上绘制 [content] 的 [Drawable]
 */
class InsetBackgroundDrawable(
    private val content: Drawable?
) : SpacedBaseDrawable() {
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#00000000")
        style = Paint.Style.FILL
    }

    /**
     * Uses f_2.t(0) when content is null; a drawable without an intrinsic height reports -1, which
     * is passed on unchanged.
     */
    override fun contentHeight(): Int {
        return content?.intrinsicHeight ?: f_2.t(0)
    }

    override fun leadingSpace(): Int {
        return f_2.t(4)
    }

    override fun trailingSpace(): Int {
        return f_2.t(0)
    }

    override fun contentWidth(): Int {
        return content?.intrinsicWidth ?: f_2.t(0)
    }

    /**
     * Content is stretched to the full bounds rather than kept at its intrinsic size, so a
     * mismatch between the two distorts it.
     */
    override fun drawInset(canvas: Canvas) {
        canvas.drawRoundRect(RectF(bounds), 0f, 0f, backgroundPaint)
        content?.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
        content?.draw(canvas)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Alpha and the color filter apply only to backgroundPaint; content keeps its own alpha and
     * filter.
     */
    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        invalidateSelf()
    }
}
