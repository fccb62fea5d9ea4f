/*
 * Hosts the unlocked-records screen by setting the shared mine layout and then placing a new
 * SubscribeRecordFragment in the window's content container.
 */
package app.framework.common.ui.subscribe.record

import android.os.Bundle
import app.framework.common.BaseActivity
import com.lemonovel.app.R

class SubscribeRecordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, SubscribeRecordFragment())
            .commit()
    }
}
