package app.framework.common.ui.bookdetail

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text folded to foldLine lines; a tap unfolds or folds it again.
 */
class FolderTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    var foldLine = 3
    var folded = true
        set(value) {
            field = value
            maxLines = if (value) foldLine else Int.MAX_VALUE
        }
    var fullText: CharSequence = ""
        set(value) {
            field = value
            text = value
        }

    init {
        ellipsize = TextUtils.TruncateAt.END
        folded = true
        setOnClickListener { folded = !folded }
    }

    /**
     * The full text laid out at the view's width, or null before the view is measured.
     */
    fun makeTextLayout(text: CharSequence): Layout? {
        val width = width - paddingLeft - paddingRight
        if (width <= 0) return null
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build()
    }
}
