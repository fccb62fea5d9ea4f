/*
 * Shows the notification list full screen under the messages title.
 */
package app.framework.common.ui.message

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.handynovel.app.ui.message.NotificationFragment
import com.lemonovel.app.R

class MessageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.label_messages)
        // After recreation the fragment manager restores the fragment itself, so it is added only
        // on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(android.R.id.content, NotificationFragment()) }
        }
    }
}
