/*
 * Holds two color properties. The outline color is kept in a field and applied as the background
 * tint, while the digit color has no field and reads and writes the text color directly.
 */
package app.framework.common.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat

/**
 * The code entry field: [highlightPaintColor] colors its outline, [textPaintColor] its digits.
 */
class CodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    var highlightPaintColor: Int = 0
        set(value) {
            field = value
            // The tint is applied only when the property is set, so the initial 0 is never
            // applied.
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(value))
        }

    var textPaintColor: Int
        get() = currentTextColor
        set(value) = setTextColor(value)
}
