package app.framework.common.ui.message

import android.content.Context
import android.text.format.DateFormat
import android.widget.LinearLayout
import android.widget.TextView
import app.model.NewMessage
import com.lemonovel.app.R

/** One message in the list: its title, time and, once opened, a read mark. */
class NotificationBookItem(context: Context) : LinearLayout(context) {
    private val title = TextView(context)
    private val time = TextView(context)

    init {
        orientation = VERTICAL
        setPadding(48, 32, 48, 32)
        isClickable = true
        addView(title)
        addView(time)
    }

    fun bind(message: NewMessage) {
        title.text = message.title
        val date = DateFormat.format("yyyy-MM-dd", message.addTime)
        time.text = if (message.status == 1) "$date  ${context.getString(R.string.message_read)}" else date
    }
}
