package com.readergroup.app.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** A paragraph's comment icon; subclasses give the paint and draw the icon in the bounds. */
abstract class CommentBaseDrawable : Drawable() {
    val paint: Paint by lazy { createPaint() }

    abstract fun createPaint(): Paint

    abstract fun drawIcon(canvas: Canvas)

    override fun draw(canvas: Canvas) = drawIcon(canvas)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
