/*
 * prepare parses the HTML into styled text. build then copies that text and replaces each URLSpan
 * with a ClickableSpan over the same range. If prepare was not called, build works on the raw
 * string, which has no link spans.
 */
package group.deny.app.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

/**
 * Turns the <a href> links of an HTML text into spans that report taps to listener.
 */
class SpannableLinkHelper(private val text: String) {
    var listener: LinkClickListener? = null
    /**
     * Holds the raw text until prepare replaces it with the parsed result.
     */
    private var spanned: CharSequence = text

    fun prepare() {
        spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * linkColor is a color resource id; 0 keeps the default link color.
     */
    fun build(context: Context, linkColor: Int): CharSequence {
        // build makes a fresh copy on each call, so it can run again with another color or
        // context.
        val out = SpannableStringBuilder(spanned)
        for (span in out.getSpans(0, out.length, URLSpan::class.java)) {
            val start = out.getSpanStart(span)
            val end = out.getSpanEnd(span)
            out.removeSpan(span)
            out.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The listener is read at tap time, so it can be set after build.
                    listener?.onLinkClick(span.url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    if (linkColor != 0) ds.color = ContextCompat.getColor(context, linkColor)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return out
    }

    interface LinkClickListener {
        fun onLinkClick(url: String)
    }
}
