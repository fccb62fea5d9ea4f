package span

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable span drawn in textColor on bgColor, underlined when underline is true.
 */
abstract class ClickableColorSpan(
    private val textColor: Int,
    private val bgColor: Int,
    private val underline: Boolean
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
        ds.bgColor = bgColor
        ds.isUnderlineText = underline
    }
}
