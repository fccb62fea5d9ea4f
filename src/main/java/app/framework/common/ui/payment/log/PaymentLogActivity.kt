/*
 * Hosts the top-up history fragment in the content area, adding it only on a fresh start because
 * the fragment manager restores it after recreation.
 */
package app.framework.common.ui.payment.log

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class PaymentLogActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(android.R.id.content, PaymentLogFragment()) }
        }
    }
}
