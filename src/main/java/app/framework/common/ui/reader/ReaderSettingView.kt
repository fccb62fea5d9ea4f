/*
 * A settings bar over an OptionConfig. Each size button changes the primary font size by 2, writes
 * it back, dispatches the change to the config's observers and refreshes the size label. The more
 * button is wired to a ReaderClickListener built with this view.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.lemonovel.app.R
import group.deny.reader.config.OptionConfig

/** The reader's settings bar: text size down and up, and the way to the more dialog. */
class ReaderSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface OnMoreClickListener {
        fun onMoreClick()
    }

    var moreListener: OnMoreClickListener? = null
    val listener get() = moreListener
    var config: OptionConfig? = null
        set(value) {
            // Assigning a config redraws the label at once. With no config the label shows 0 and
            // the size buttons do nothing.
            field = value
            showSize()
        }

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.reader_setting_view, this)
        findViewById<TextView>(R.id.reader_font_smaller).setOnClickListener { changeSize(-2) }
        findViewById<TextView>(R.id.reader_font_larger).setOnClickListener { changeSize(2) }
        findViewById<TextView>(R.id.reader_setting_more).setOnClickListener(ReaderClickListener(this, 2))
    }

    /** Marks the more button while the more options are open. */
    fun setMoreLayout(open: Boolean) {
        findViewById<TextView>(R.id.reader_setting_more).isSelected = open
    }

    /** Text sizes stay between 12 and 32. */
    private fun changeSize(step: Int) {
        val config = config ?: return
        // Example: size 31 plus 2 gives 33, which is clamped to 32; size 13 minus 2 gives 11,
        // which is clamped to 12.
        config.setPrimaryFontSize((config.getPrimaryFontSize2() + step).coerceIn(12, 32))
        config.dispatchChanges()
        showSize()
    }

    private fun showSize() {
        findViewById<TextView>(R.id.reader_font_size).text = context.getString(R.string.reader_font_size, config?.getPrimaryFontSize2() ?: 0)
    }
}
