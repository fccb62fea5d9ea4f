/*
 * Draws a comment icon inset by a fixed padding inside its bounds, and gives CommentBaseDrawable
 * an anti-aliased paint in the given color at 9 sp text size.
 */
package app.framework.common.ui.reader_group.drawable

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.readergroup.app.drawable.CommentBaseDrawable
import dimens.Dimens
import kotlinx.coroutines.d0_2

/**
 * 评论 Icon
 */
class CommentIconDrawable(
    private val icon: Drawable?,
    @ColorInt private val color: Int
) : CommentBaseDrawable() {
    private val padding = d0_2.G(4)

    override fun createPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = this@CommentIconDrawable.color
            textSize = Dimens.spToPx(9f)
        }
    }

    /**
     * Bounds are set again on every draw, so the icon follows bound changes; a null icon draws
     * nothing.
     */
    override fun drawIcon(canvas: Canvas) {
        icon?.setBounds(
            bounds.left + padding,
            bounds.top + padding,
            bounds.right - padding,
            bounds.bottom - padding
        )
        icon?.draw(canvas)
    }
}
