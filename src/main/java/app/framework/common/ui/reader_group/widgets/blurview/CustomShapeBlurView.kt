/*
 * Draws the blurred bitmap stretched over the whole view as a rounded rectangle through a
 * BitmapShader, then fills the same shape with the overlay color.
 */
package app.framework.common.ui.reader_group.widgets.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import utils.RadiusUtils

class CustomShapeBlurView(
    context: Context,
    attrs: AttributeSet?
) : RealtimeBlurView(context, attrs) {

    private val paint = Paint()
    private val rect = RectF()

    override fun drawBlur(canvas: Canvas, bitmap: Bitmap?, overlayColor: Int) {
        // Without a bitmap, drawing falls back to the parent's implementation.
        if (bitmap == null) {
            super.drawBlur(canvas, null, overlayColor)
            return
        }
        // Only right and bottom are set, so the rect always starts at the view's origin.
        rect.right = width.toFloat()
        rect.bottom = height.toFloat()
        paint.reset()
        paint.isAntiAlias = true
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val matrix = Matrix()
        // Scales the bitmap to fill the rect; for example, a 75x50 bitmap in a 300x200 view scales
        // by 4 on both axes.
        matrix.postScale(rect.width() / bitmap.width, rect.height() / bitmap.height)
        shader.setLocalMatrix(matrix)
        paint.shader = shader
        canvas.drawRoundRect(rect, RadiusUtils.dpToPx(0F), RadiusUtils.dpToPx(0F), paint)
        // Clears the shader so the second shape is filled with the plain overlay color.
        paint.reset()
        paint.isAntiAlias = true
        paint.color = overlayColor
        canvas.drawRoundRect(rect, RadiusUtils.dpToPx(0F), RadiusUtils.dpToPx(0F), paint)
    }
}
