package app.framework.common.ui.message

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.model.NewMessage
import com.lemonovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** One message in the list: its title, time and, once opened, a read mark. */
class NotificationBookItem(context: Context) : LinearLayout(context) {
    private val title = TextView(context)
    private val time = TextView(context)

    /** Gets the shown message and the tapped view on a tap. */
    var listener: ((NewMessage, View?) -> Unit)? = null
    lateinit var message: NewMessage

    init {
        orientation = VERTICAL
        setPadding(48, 32, 48, 32)
        isClickable = true
        addView(title)
        addView(time)
    }

    fun bind(message: NewMessage) {
        this.message = message
        title.text = message.title
        val date = DateFormat.format("yyyy-MM-dd", message.addTime)
        time.text = if (message.status == 1) "$date  ${context.getString(R.string.message_read)}" else date
    }

    companion object {
        /** A tap on [item]: its listener gets the message, then the click is tracked. */
        fun handleClick(item: NotificationBookItem, v: View?) {
            item.listener?.invoke(item.message, v)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
