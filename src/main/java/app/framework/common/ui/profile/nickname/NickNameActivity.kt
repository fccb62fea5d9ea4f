/*
 * Shows NickNameFragment in the activity_mine_common layout, replacing whatever fills
 * android.R.id.content on every onCreate, recreation included.
 */
package app.framework.common.ui.profile.nickname

import android.os.Bundle

import androidx.fragment.app.commit

import app.framework.common.BaseActivity

import com.lemonovel.app.R

class NickNameActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        supportFragmentManager.commit {
            replace(android.R.id.content, NickNameFragment())
        }
    }
}
