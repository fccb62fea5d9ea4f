package app.framework.common.ui.reader_group.widgets.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/** A view over blurred content; without a blurred bitmap it lays its overlay colour over what is behind. */
open class RealtimeBlurView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var overlayColor = 0x99FFFFFF.toInt()
    var blurredBitmap: Bitmap? = null

    open fun drawBlur(canvas: Canvas, bitmap: Bitmap?, overlayColor: Int) {
        if (bitmap == null) canvas.drawColor(overlayColor)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBlur(canvas, blurredBitmap, overlayColor)
    }
}
