/*
 * Shows AboutFragment as the whole screen, replacing whatever fragment sits in
 * android.R.id.content each time onCreate runs.
 */
package app.framework.common.ui.settings

import android.os.Bundle

import androidx.fragment.app.commit

import app.framework.common.BaseActivity

class AboutActivity : BaseActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.commit {
            replace(android.R.id.content, AboutFragment())
        }
    }
}
