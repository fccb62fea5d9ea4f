package com.readergroup.app.drawable

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/** A drawable laid out as leading space, content, trailing space; the content draws in its bounds. */
abstract class SpacedBaseDrawable : Drawable() {
    abstract fun contentWidth(): Int

    abstract fun contentHeight(): Int

    abstract fun leadingSpace(): Int

    abstract fun trailingSpace(): Int

    abstract fun drawInset(canvas: Canvas)

    override fun getIntrinsicWidth() = leadingSpace() + contentWidth() + trailingSpace()

    override fun getIntrinsicHeight() = contentHeight()

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.translate(leadingSpace().toFloat(), 0f)
        drawInset(canvas)
        canvas.restore()
    }
}
