/*
 * Hosts the premium list screen by putting a new PremiumListFragment in the window's content view
 * each time onCreate runs.
 */
package app.framework.common.ui.payment.premium

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.lemonovel.app.R

class PremiumActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)

        supportFragmentManager.commit {
            replace(android.R.id.content, PremiumListFragment())
        }
    }

    companion object {

        const val DEFAULT_PAGE = 0
    }
}
