/*
 * Records the last touch point in onTouchEvent. The click listener set by setOnAreaClickListener
 * tests that point against the confirm rectangle first and then the cancel one, and otherwise
 * reports an outside click. hit scales each rectangle into view pixels before the test.
 */
package app.framework.common.widgets

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image whose taps are reported by area. Each area is x, y, w, h: fractions of the view's size,
 * or pixels of the image when any value is above 1.
 */
class AreaClickView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    interface OnAreaClickListener {
        fun onOutsideClick()
        fun onConfirmClick()
        fun onCancelClick()
    }

    private var touchX = -1f
    private var touchY = -1f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchX = event.x
        touchY = event.y
        return super.onTouchEvent(event)
    }

    fun setOnAreaClickListener(listener: OnAreaClickListener, cancelRect: FloatArray, confirmRect: FloatArray) {
        setOnClickListener {
            when {
                hit(confirmRect) -> listener.onConfirmClick()
                hit(cancelRect) -> listener.onCancelClick()
                else -> listener.onOutsideClick()
            }
        }
    }

    private fun hit(r: FloatArray): Boolean {
        // An array of fewer than four values never matches.
        if (r.size < 4) return false
        // One value above 1 switches the whole rectangle to image pixels. With a view 200 wide and
        // an image 400 wide, x 100 maps to 50; as a fraction, x 0.25 maps to 50.
        val px = r.any { it > 1f }
        // A missing or zero-size drawable falls back to the view's size, which makes the scale 1.
        val sx = width.toFloat() / (if (px) drawable?.intrinsicWidth?.takeIf { it > 0 } ?: width else 1)
        val sy = height.toFloat() / (if (px) drawable?.intrinsicHeight?.takeIf { it > 0 } ?: height else 1)
        return RectF(r[0] * sx, r[1] * sy, (r[0] + r[2]) * sx, (r[1] + r[3]) * sy).contains(touchX, touchY)
    }
}
