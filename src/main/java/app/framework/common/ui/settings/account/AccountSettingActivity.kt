/*
 * Hosts the account settings screen by placing a single AccountSettingFragment into the window's
 * content view when the activity is created.
 */
package app.framework.common.ui.settings.account

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class AccountSettingActivity : BaseActivity() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.commit {
            replace(android.R.id.content, AccountSettingFragment())
        }
    }
}
