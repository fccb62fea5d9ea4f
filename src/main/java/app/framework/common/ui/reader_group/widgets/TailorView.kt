/*
 * Fills its whole area with a vertical gradient from startColor at the bottom edge to endColor at
 * the top. Both colors default to transparent until setColors supplies them.
 */
package app.framework.common.ui.reader_group.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.lemonovel.app.R

class TailorView(context: Context, attrs: AttributeSet?) : View(context, attrs, -1) {
    private var startColor : Int? = null
    private var endColor : Int? = null
    private val paintLazy = lazy { Paint() }
    private val paint by paintLazy

    /**
     * Stores both colors and invalidates, so the next onDraw rebuilds the gradient with them.
     */
    fun setColors(start : Int,  end : Int) {
        startColor = start
        endColor = end
        invalidate()
    }
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (startColor == null) startColor = ContextCompat.getColor(context,R.color.transparent)
        if (endColor == null) endColor = ContextCompat.getColor(context,R.color.transparent)
        // Rebuilt on every draw so it follows the current height. For example, with a height of
        // 200 it runs from y=200 to y=0, and CLAMP holds the end colors past those edges.
        val shaderFactory = LinearGradient(0F,height.toFloat(),0F,0F,startColor!!,endColor!!, Shader.TileMode.CLAMP)
        paint.shader = shaderFactory
        canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), paint)
    }
}
