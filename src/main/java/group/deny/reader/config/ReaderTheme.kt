/*
 * Holds fixed theme values; the four getters return their constructor arguments unchanged.
 */
package group.deny.reader.config

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/** The reader's colours and font. */
class ReaderTheme(private val textColor: Int, private val backgroundColor: Int, private val fontPath: String = "", private val nightMode: Boolean = false) {
    /**
     * Context and landscape are ignored; each call returns a new plain drawable of
     * backgroundColor.
     */
    fun getDrawable(context: Context, landscape: Boolean): Drawable = ColorDrawable(backgroundColor)

    fun getTextColor() = textColor

    fun getBackgroundColor() = backgroundColor

    fun getFontPath() = fontPath

    fun isNightMode() = nightMode
}
