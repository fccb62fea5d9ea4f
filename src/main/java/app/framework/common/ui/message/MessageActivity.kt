package app.framework.common.ui.message

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import app.framework.common.BaseActivity
import com.lemonovel.app.R

/** The backend has no message list, so the screen shows its empty state. */
class MessageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.label_messages)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setText(R.string.there_is_nothing)
        })
    }
}
