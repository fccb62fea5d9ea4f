/*
 * Shows the history screen by placing a HistoryFragment as the activity's whole content view.
 */
package app.framework.common.ui.history

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/*
 *
 * @ Description  历史记录页面   */
class HistoryActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreation restores the already-added fragment, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(android.R.id.content, HistoryFragment())
            }
        }

    }
}
