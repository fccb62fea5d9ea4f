/*
 * Hosts TopFansFragment in the content view. It adds the fragment only on a fresh start, because
 * after recreation the fragment manager restores the one added before.
 */
package app.framework.common.ui.bookdetail.topfans

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class TopFansActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.commit { add(android.R.id.content, TopFansFragment()) }
    }
}
