/*
 * Shows the activities screen, either as a web page or as the centre's own list.
 */
package app.framework.common.ui.activitycenter

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import app.framework.common.ui.web.ExternalWebFragment
import com.lemonovel.app.R

class ActivityCenterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.label_activities)
        // Skipped on recreation, because the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // A url extra shows that page in ExternalWebFragment; without one,
            // ActivityCenterFragment fills the content.
            supportFragmentManager.commit { replace(android.R.id.content, intent.getStringExtra("url")?.let { ExternalWebFragment.newInstance(it, true, false) } ?: ActivityCenterFragment()) }
        }
    }
}
