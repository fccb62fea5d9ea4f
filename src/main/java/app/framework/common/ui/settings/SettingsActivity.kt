/*
 * Sets the activity_mine_common layout, then places SettingsFragment into android.R.id.content,
 * the root container that also holds that layout.
 */
package app.framework.common.ui.settings

import android.os.Bundle

import androidx.fragment.app.commit

import app.framework.common.BaseActivity

class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.lemonovel.app.R.layout.activity_mine_common)
        supportFragmentManager.commit {
            replace(android.R.id.content, SettingsFragment())
        }
    }
}
