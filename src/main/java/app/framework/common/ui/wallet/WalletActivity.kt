/*
 * Hosts WalletFragment, filling the activity's content view.
 */
package app.framework.common.ui.wallet

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class WalletActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.commit {
            // This also runs when savedInstanceState is non-null, so a restored WalletFragment is
            // swapped for a new one.
            replace(android.R.id.content, WalletFragment())
        }
    }
}
